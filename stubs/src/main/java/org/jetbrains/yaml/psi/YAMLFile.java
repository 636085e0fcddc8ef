// Stand-in for the host's YAMLFile.
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiFile;

import java.util.List;

public interface YAMLFile extends PsiFile {
  List<YAMLDocument> getDocuments();
}
