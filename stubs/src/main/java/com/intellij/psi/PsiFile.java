// Stand-in for the host's PsiFile.
package com.intellij.psi;

public interface PsiFile extends PsiFileSystemItem {
  /** The file this one was copied from; a file that is no copy is its own original. */
  default PsiFile getOriginalFile() {
    return this;
  }
}
