// Stand-in for the host's EdtExecutorService: scheduled tasks run on the AWT event thread.
package com.intellij.util.concurrency;

import java.awt.EventQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EdtExecutorService {
  private static final ScheduledExecutorService ourScheduled = new ScheduledThreadPoolExecutor(1, r -> {
    Thread thread = new Thread(r, "EDT scheduler");
    thread.setDaemon(true);
    return thread;
  }) {
    // Only this overload runs tasks on the EDT; the host's runs all there.
    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
      return super.schedule(() -> EventQueue.invokeLater(command), delay, unit);
    }
  };

  public static ScheduledExecutorService getScheduledExecutorInstance() {
    return ourScheduled;
  }
}
