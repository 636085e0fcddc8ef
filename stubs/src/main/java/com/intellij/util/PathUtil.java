// Stand-in for the host's PathUtil.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public final class PathUtil {
  public static @NotNull String getLocalPath(@NotNull String path) {
    if (path.endsWith("!/")) path = path.substring(0, path.length() - 2);
    return path.replace('/', File.separatorChar);
  }

  public static @NotNull String getFileName(@NotNull String path) {
    return new File(path).getName();
  }
}
