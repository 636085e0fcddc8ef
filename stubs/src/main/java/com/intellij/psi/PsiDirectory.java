// Stand-in for the host's PsiDirectory.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
  /** No PSI is built for the files of a directory. */
  default @org.jetbrains.annotations.Nullable PsiFile findFile(@org.jetbrains.annotations.NotNull String name) {
    return null;
  }
}
