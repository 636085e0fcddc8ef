// Stand-in for the host's PathManager: the home and config folders, settable by system properties.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static String getHomePath() {
    return System.getProperty("idea.home.path", System.getProperty("user.dir"));
  }

  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", Path.of(getHomePath(), "config").toString()));
  }

  public static String getSystemPath() {
    return System.getProperty("idea.system.path", Path.of(getHomePath(), "system").toString());
  }
}
