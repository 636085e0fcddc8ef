// Stand-in for the host's Restarter: keeps the arguments a restart would pass.
package com.intellij.util;

import java.util.List;

public final class Restarter {
  public static void setMainAppArgs(List<String> args) {
  }
}
