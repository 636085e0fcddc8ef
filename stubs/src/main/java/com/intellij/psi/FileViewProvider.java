// Stand-in for the host's FileViewProvider.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Set;

import java.util.Collections;

import org.jetbrains.annotations.Nullable;

import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;

public interface FileViewProvider {
  @NotNull PsiManager getManager();

  @NotNull CharSequence getContents();

  @NotNull String getName();

  /** A view of text made in memory has no file. */
  default @Nullable VirtualFile getVirtualFile() {
    return null;
  }

  /** No document is opened for a file here. */
  default @Nullable Document getDocument() {
    return null;
  }

  /**
   * Empty here; in the IDE the set always holds at least the base language.
   */
  default @NotNull Set<Language> getLanguages() {
    return Collections.emptySet();
  }

  default @Nullable PsiElement findElementAt(int offset, @NotNull Language language) {
    return null;
  }
}
