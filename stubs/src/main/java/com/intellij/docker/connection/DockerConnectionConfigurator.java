// Stand-in for the host's DockerConnectionConfigurator.
package com.intellij.docker.connection;

public final class DockerConnectionConfigurator {
  public static boolean isWsl(String configuratorId) {
    return "wsl".equals(configuratorId);
  }

  public static boolean isSsh(String configuratorId) {
    return "ssh".equals(configuratorId);
  }
}
