/*
 * Makes "dql" files a file type tied to DqlLanguage, named "DQL", with no icon of its own.
 */
package com.jetbrains.php.dql;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * File type of DQL text.
 */
public class DqlFileType extends LanguageFileType {
  /**
   * The only instance; the constructor is private, so every reference to the type is this object.
   */
  public static final DqlFileType INSTANCE = new DqlFileType();

  private DqlFileType() {
    super(DqlLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "DQL";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "Doctrine query language";
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "dql";
  }

  @Nullable
  @Override
  public Icon getIcon() {
    return null;
  }
}
