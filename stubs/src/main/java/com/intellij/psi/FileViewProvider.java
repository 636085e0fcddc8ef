// Stand-in for the host's FileViewProvider.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;

public interface FileViewProvider {
  @NotNull PsiManager getManager();

  @NotNull CharSequence getContents();

  @NotNull String getName();
}
