// Stand-in for the host's UiUtils.
package com.intellij.openapi.ui;

import com.intellij.openapi.util.io.FileUtil;
import org.jetbrains.annotations.NotNull;

public final class UiUtils {
  /** The path in the system's form, with the user's home shown as "~". */
  public static @NotNull String getPresentablePath(@NotNull String path) {
    String home = FileUtil.toSystemIndependentName(System.getProperty("user.home"));
    String p = FileUtil.toSystemIndependentName(path);
    if (FileUtil.isAncestor(home, p, false)) p = "~" + p.substring(home.length());
    return FileUtil.toSystemDependentName(p);
  }
}
