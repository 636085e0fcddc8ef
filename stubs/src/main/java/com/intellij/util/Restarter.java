// Stand-in for the host's Restarter: no restart happens here, so the arguments are not kept.
package com.intellij.util;

import java.util.List;

public final class Restarter {
  public static void setMainAppArgs(List<String> args) {
  }
}
