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

  public static @NotNull java.io.File createTempFile(@NotNull String prefix, @NotNull String suffix) throws java.io.IOException {
    return java.io.File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix);
  }

  public static void writeToFile(@NotNull java.io.File file, @NotNull String text) throws java.io.IOException {
    java.nio.file.Files.writeString(file.toPath(), text);
  }
}
