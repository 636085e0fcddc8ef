// Stand-in for the host's PsiFileFactory.
package com.intellij.psi;

import org.jetbrains.annotations.Nullable;
import com.intellij.openapi.fileTypes.LanguageFileType;

import com.intellij.openapi.fileTypes.FileType;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.PsiFileFactoryImpl;
import org.jetbrains.annotations.NotNull;

public abstract class PsiFileFactory {
  /**
   * A new factory on each call, unlike IntelliJ's per-project service.
   */
  public static PsiFileFactory getInstance(Project project) {
    return new PsiFileFactoryImpl(project);
  }

  public abstract PsiFile createFileFromText(@NotNull String name, @NotNull Language language, @NotNull CharSequence text);

  /** A file of the type its name has. */
  public PsiFile createFileFromText(@NotNull String name, @NotNull String text) {
    return createFileFromText(name, com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByFileName(name), text, 0, true);
  }

  /** A file type of no language has no parser, so no file is made from text. */
  public PsiFile createFileFromText(@NotNull String name, @NotNull FileType fileType, @NotNull CharSequence text,
                                    long modificationStamp, boolean eventSystemEnabled) {
    return fileType instanceof LanguageFileType type ? createFileFromText(name, type.getLanguage(), text) : null;
  }

  public PsiFile createFileFromText(@NotNull String name, @NotNull Language language, @NotNull CharSequence text,
                                    boolean eventSystemEnabled, boolean markAsCopy) {
    // eventSystemEnabled and markAsCopy are dropped, and so is the modification stamp above, where
    // IntelliJ applies them to the new file.
    return createFileFromText(name, language, text);
  }

  public @Nullable PsiFile createFileFromText(@NotNull String name, @NotNull FileType fileType, @NotNull CharSequence text) {
    return fileType instanceof LanguageFileType languageFileType ? createFileFromText(name, languageFileType.getLanguage(), text) : null;
  }
}
