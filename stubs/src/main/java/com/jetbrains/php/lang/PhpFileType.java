// Stand-in for the host's PhpFileType.
package com.jetbrains.php.lang;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class PhpFileType implements FileType {
  public static final PhpFileType INSTANCE = new PhpFileType();

  @Override
  public @NotNull String getName() {
    return "PHP";
  }

  @Override
  public @NotNull String getDefaultExtension() {
    return "php";
  }

  /** The extensions PHP files have by default. */
  public String @NotNull [] getExtensions() {
    return new String[]{getDefaultExtension()};
  }
}
