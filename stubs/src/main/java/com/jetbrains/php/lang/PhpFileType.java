// Stand-in for the host's PhpFileType.
package com.jetbrains.php.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public final class PhpFileType extends LanguageFileType {
  public static final PhpFileType INSTANCE = new PhpFileType();

  private PhpFileType() {
    super(PhpLanguage.INSTANCE);
  }

  @Override
  public @NotNull String getName() {
    return "PHP";
  }

  @Override
  public @NotNull String getDescription() {
    return "PHP";
  }

  @Override
  public @NotNull String getDefaultExtension() {
    return "php";
  }

  /**
   * No icon here, unlike the host's PHP file type, which has one.
   */
  @Override
  public Icon getIcon() {
    return null;
  }

  /** The extensions PHP files have by default. */
  public String @NotNull [] getExtensions() {
    return new String[]{getDefaultExtension()};
  }
}
