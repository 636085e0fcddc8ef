// Stand-in for the host's Restarter: keeps the arguments a restart would pass.
package com.intellij.util;

import java.util.List;

public final class Restarter {
  private static volatile List<String> mainAppArgs = List.of();

  public static void setMainAppArgs(List<String> args) {
    mainAppArgs = List.copyOf(args);
  }
}
