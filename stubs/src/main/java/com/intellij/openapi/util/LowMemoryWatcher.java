// Stand-in for the host's LowMemoryWatcher: the stand-in never reports low memory, so a watcher only waits to be stopped.
package com.intellij.openapi.util;

public final class LowMemoryWatcher {
  private volatile Runnable runnable;

  private LowMemoryWatcher(Runnable runnable) {
    this.runnable = runnable;
  }

  public static LowMemoryWatcher register(Runnable runnable) {
    return new LowMemoryWatcher(runnable);
  }

  public void stop() {
    runnable = null;
  }
}
