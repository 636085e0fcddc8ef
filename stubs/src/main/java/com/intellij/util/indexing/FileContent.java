// Stand-in for the host's FileContent.
package com.intellij.util.indexing;

import org.jetbrains.annotations.NotNull;

public interface FileContent {
  @NotNull CharSequence getContentAsText();

  @org.jetbrains.annotations.Nullable com.intellij.psi.PsiFile getPsiFile();
}
