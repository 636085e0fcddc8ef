// Stand-in for the host's write-lock monitor timestamps: none are taken here.
package com.jetbrains.rdserver.internal;

public final class BackendWriteLocksMonitor$1$1 {
  private static volatile long[] timestamps;

  public static long[] getTimestamps() {
    return timestamps;
  }
}
