// Stand-in for the host's write-lock monitor timestamps: the monitor runs from the start; no write lock is timed here yet.
package com.jetbrains.rdserver.internal;

public final class BackendWriteLocksMonitor$1$1 {
  private static volatile long[] timestamps = new long[0];

  public static long[] getTimestamps() {
    return timestamps;
  }
}
