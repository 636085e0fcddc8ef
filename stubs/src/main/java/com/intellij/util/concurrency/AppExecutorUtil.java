// Stand-in for the host's AppExecutorUtil: one shared pool of daemon threads.
package com.intellij.util.concurrency;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private static final ExecutorService ourService = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "AppExecutorUtil pool");
    thread.setDaemon(true);
    return thread;
  });

  public static @NotNull ExecutorService getAppExecutorService() {
    return ourService;
  }
}
