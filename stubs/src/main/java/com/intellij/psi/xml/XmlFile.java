// Stand-in for the host's XmlFile.
package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;

public interface XmlFile extends PsiFile {
  XmlTag getRootTag();
}
