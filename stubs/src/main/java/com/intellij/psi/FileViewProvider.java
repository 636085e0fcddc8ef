// Stand-in for the host's FileViewProvider.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import java.util.Set;

import java.util.Collections;

import org.jetbrains.annotations.Nullable;

import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;

public interface FileViewProvider {
  @NotNull PsiManager getManager();

  @NotNull CharSequence getContents();

  @NotNull String getName();

  /** No document is opened for a file here. */
  default @Nullable Document getDocument() {
    return null;
  }

  default @NotNull Set<Language> getLanguages() {
    return Collections.emptySet();
  }

  default @Nullable PsiElement findElementAt(int offset, @NotNull Language language) {
    return null;
  }
}
