// Stand-in for the host's Alarm: requests run on a pooled thread after their delay.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Disposer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Alarm implements Disposable {
  private static final ScheduledExecutorService ourExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "Alarm pool");
    thread.setDaemon(true);
    return thread;
  });
  private final List<ScheduledFuture<?>> myRequests = new ArrayList<>();
  private volatile boolean myDisposed;

  public enum ThreadToUse {SWING_THREAD, POOLED_THREAD}

  /**
   * Ignores threadToUse; the real Alarm runs SWING_THREAD requests on the event thread.
   */
  public Alarm(ThreadToUse threadToUse, Disposable parentDisposable) {
    Disposer.register(parentDisposable, this);
  }

  public Alarm(Disposable parentDisposable) {
    this(ThreadToUse.SWING_THREAD, parentDisposable);
  }

  public void addRequest(Runnable request, int delayMillis, ModalityState modalityState) {
    addRequest(request, delayMillis);
  }

  public synchronized void addRequest(Runnable request, int delayMillis) {
    myRequests.removeIf(ScheduledFuture::isDone);
    myRequests.add(ourExecutor.schedule(request, delayMillis, TimeUnit.MILLISECONDS));
  }

  public synchronized int cancelAllRequests() {
    int count = 0;
    for (ScheduledFuture<?> request : myRequests) {
      if (request.cancel(false)) count++;
    }
    myRequests.clear();
    return count;
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  @Override
  public void dispose() {
    myDisposed = true;
    cancelAllRequests();
  }
}
