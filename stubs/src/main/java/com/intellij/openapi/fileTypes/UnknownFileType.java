// Stand-in for the host's UnknownFileType: a file of no registered kind.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public final class UnknownFileType implements FileType {
  public static final UnknownFileType INSTANCE = new UnknownFileType();

  @Override
  public @NotNull String getName() {
    return "UNKNOWN";
  }
}
