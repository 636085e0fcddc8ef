// Stand-in for the host's SystemInfo: facts of the running system.
package com.intellij.openapi.util;

import java.util.Locale;

public final class SystemInfo {
  public static final String OS_NAME = System.getProperty("os.name");
  public static final String OS_VERSION = System.getProperty("os.version").toLowerCase(Locale.ENGLISH);
  public static final String OS_ARCH = System.getProperty("os.arch");
  public static final boolean isWindows = OS_NAME.startsWith("Windows");
  public static final boolean isFileSystemCaseSensitive = !isWindows && !OS_NAME.startsWith("Mac");

  private SystemInfo() {
  }
}
