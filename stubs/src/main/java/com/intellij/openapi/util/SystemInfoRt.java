// Stand-in for the host's SystemInfoRt: the kind of the running system.
package com.intellij.openapi.util;

public final class SystemInfoRt {
  public static final boolean isWindows = SystemInfo.isWindows;
  public static final boolean isUnix = !isWindows;
}
