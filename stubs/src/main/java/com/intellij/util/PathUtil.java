// Stand-in for the host's PathUtil: path string helpers.
package com.intellij.util;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

public final class PathUtil {
  public static @NotNull String getParentPath(@NotNull String path) {
    int end = path.length();
    while (end > 1 && (path.charAt(end - 1) == '/' || path.charAt(end - 1) == '\\')) end--;
    int index = Math.max(path.lastIndexOf('/', end - 1), path.lastIndexOf('\\', end - 1));
    return index < 0 ? "" : index == 0 ? path.substring(0, 1) : path.substring(0, index);
  }

  public static @NotNull String getFileName(@NotNull String path) {
    int end = path.length();
    while (end > 1 && (path.charAt(end - 1) == '/' || path.charAt(end - 1) == '\\')) end--;
    int index = Math.max(path.lastIndexOf('/', end - 1), path.lastIndexOf('\\', end - 1));
    return path.substring(index + 1, end);
  }

  public static @Nullable String toSystemIndependentName(@Nullable String path) {
    return path == null ? null : path.replace('\\', '/');
  }

  public static @NotNull String getLocalPath(@NotNull String path) {
    if (path.endsWith("!/")) path = path.substring(0, path.length() - 2);
    return path.replace('/', java.io.File.separatorChar);
  }

  public static @NotNull String toSystemDependentName(@NotNull String path) {
    return path.replace('/', java.io.File.separatorChar).replace('\\', java.io.File.separatorChar);
  }
}
