// Stand-in for the host's PathManager: the configuration folder is named by the system property idea.config.path.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.nio.file.Path;

public final class PathManager {
  public static @NotNull String getConfigPath() {
    // Without the property, this falls back to a fixed folder in the user's home, whereas the host
    // derives its default from the platform and the product.
    return System.getProperty("idea.config.path", System.getProperty("user.home") + File.separator + ".config" + File.separator + "php-ide");
  }

  public static @NotNull Path getLogDir() {
    return Path.of(System.getProperty("idea.log.path", getConfigPath() + File.separator + "log"));
  }

  public static @NotNull String getLogPath() {
    return getLogDir().toString();
  }

  public static @NotNull String getHomePath() {
    return System.getProperty("idea.home.path", System.getProperty("user.dir"));
  }

  public static @NotNull String getPreInstalledPluginsPath() {
    return getHomePath() + File.separator + "plugins";
  }

  public static @NotNull String getPluginsPath() {
    return System.getProperty("idea.plugins.path", getConfigPath() + File.separator + "plugins");
  }

  public static @NotNull String getOptionsPath() {
    return getConfigPath() + File.separator + "options";
  }

  public static @NotNull File getOptionsFile(@NotNull String fileName) {
    return new File(getOptionsPath(), fileName + ".xml");
  }

  public static @NotNull String getSystemPath() {
    return System.getProperty("idea.system.path", getHomePath() + File.separator + "system");
  }

  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", Path.of(getHomePath(), "config").toString()));
  }
}
