// Stand-in for the host's CssFileType.
package com.intellij.psi.css;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

/**
 * A plain FileType here; the platform's is a LanguageFileType.
 */
public final class CssFileType implements FileType {
  public static final CssFileType INSTANCE = new CssFileType();

  @Override
  public @NotNull String getName() {
    return "CSS";
  }
}
