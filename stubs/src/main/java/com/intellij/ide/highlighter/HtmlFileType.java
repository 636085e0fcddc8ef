// Stand-in for the host's HtmlFileType.
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class HtmlFileType implements FileType {
  public static final HtmlFileType INSTANCE = new HtmlFileType();

  @Override
  public @NotNull String getName() {
    return "HTML";
  }
}
