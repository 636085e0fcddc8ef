// Stand-in for the host's ProcessHandler.
package com.intellij.execution.process;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.Key;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jetbrains.annotations.NotNull;

public abstract class ProcessHandler extends UserDataHolderBase {

  private final List<ProcessListener> myListeners = new CopyOnWriteArrayList<>();
  private volatile boolean myTerminated;
  private volatile boolean myStarted;

  public void addProcessListener(@NotNull ProcessListener listener) {
    myListeners.add(listener);
  }

  public void startNotify() {
    myStarted = true;
    for (ProcessListener listener : myListeners) listener.startNotified(new ProcessEvent(this, null));
  }

  public boolean isStartNotified() {
    return myStarted;
  }

  public void notifyTextAvailable(@NotNull String text, @NotNull Key outputType) {
    for (ProcessListener listener : myListeners) listener.onTextAvailable(new ProcessEvent(this, text), outputType);
  }

  protected void notifyProcessTerminated(int exitCode) {
    // Listeners hear this at once and on every call; the platform tells them once, after start is
    // notified.
    synchronized (this) {
      myTerminated = true;
      notifyAll();
    }
    for (ProcessListener listener : myListeners) listener.processTerminated(new ProcessEvent(this, null, exitCode));
  }

  public boolean isProcessTerminated() {
    return myTerminated;
  }

  /** A handler with no process of its own has nothing to end. */
  public void destroyProcess() {
  }

  /** Waits for the process to end; false when the waiting thread is interrupted. */
  public boolean waitFor() {
    return waitFor(Long.MAX_VALUE / 2);
  }

  /** True once the process has ended, false when the time runs out first. */
  public synchronized boolean waitFor(long timeoutInMilliseconds) {
    long end = System.currentTimeMillis() + timeoutInMilliseconds;
    while (!myTerminated) {
      long left = end - System.currentTimeMillis();
      if (left <= 0) return false;
      try {
        wait(left);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return true;
  }
}
