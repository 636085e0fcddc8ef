// Stand-in for the host's GherkinFile.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiFile;

public interface GherkinFile extends PsiFile {
}
