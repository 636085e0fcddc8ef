// Stand-in for the host's PsiFileSystemItem: a file or directory seen as a PSI element.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiNamedElement {
  String getName();

  VirtualFile getVirtualFile();
}
