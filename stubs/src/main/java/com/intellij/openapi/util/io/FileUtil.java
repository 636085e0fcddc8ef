// Stand-in for the host's FileUtil.
package com.intellij.openapi.util.io;

import java.io.File;
import java.util.Arrays;

public final class FileUtil {
  private FileUtil() {
  }

  public static String toSystemIndependentName(String path) {
    return path.replace('\\', '/');
  }

  public static boolean isAbsolute(String path) {
    return new File(path).isAbsolute();
  }

  /**
   * The path of the first named file that the provided path is or holds: "" when no path is
   * provided, null when none is found.
   */
  public static String findFileInProvidedPath(String providedPath, String... fileNames) {
    if (providedPath == null || providedPath.isEmpty()) return "";
    File file = new File(providedPath);
    if (file.isFile() && Arrays.asList(fileNames).contains(file.getName())) return file.getPath();
    for (String name : fileNames) {
      File child = new File(file, name);
      if (child.isFile()) return child.getPath();
    }
    return null;
  }
}
