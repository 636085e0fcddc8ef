// Stand-in for the host's FileViewProvider.
package com.intellij.psi;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

public interface FileViewProvider {
  @NotNull Set<Language> getLanguages();

  @Nullable PsiElement findElementAt(int offset, @NotNull Language language);
}
