// Stand-in for the host's LanguageFileType.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;

public abstract class LanguageFileType implements FileType {
  private final Language myLanguage;

  protected LanguageFileType(@NotNull Language language) {
    myLanguage = language;
  }

  public final @NotNull Language getLanguage() {
    return myLanguage;
  }

  public abstract @NotNull String getDescription();

  public abstract @NotNull String getDefaultExtension();

  public abstract @Nullable Icon getIcon();
}
