// Stand-in for the host's FileUtil: file name helpers.
package com.intellij.openapi.util.io;

import org.jetbrains.annotations.NotNull;

public final class FileUtil {
  private FileUtil() {
  }

  /** The name with each character that no file system allows in a file name replaced by "_". */
  public static @NotNull String sanitizeFileName(@NotNull String name) {
    return name.replaceAll("[/\\\\:*?\"<>|\\p{Cntrl}]", "_");
  }
}
