// Stand-in for the host's DockerComposeCliUtil.
package com.intellij.docker.compose.cli;

import java.util.List;

public final class DockerComposeCliUtil {
  public static List<String> defaultPtyOptionsByNoPty(boolean isWindows) {
    return List.of();
  }
}
