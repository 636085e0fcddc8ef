// Stand-in for the host's PlainTextFileType: plain text.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public final class PlainTextFileType implements FileType {
  public static final PlainTextFileType INSTANCE = new PlainTextFileType();

  @Override
  public @NotNull String getName() {
    return "PLAIN_TEXT";
  }
}
