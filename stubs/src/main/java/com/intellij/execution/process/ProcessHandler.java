// Stand-in for the host's ProcessHandler: a running process and its listeners.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jetbrains.annotations.NotNull;

public abstract class ProcessHandler {
  private final List<ProcessListener> myListeners = new CopyOnWriteArrayList<>();
  private volatile boolean myTerminated;
  private volatile boolean myStarted;

  public void addProcessListener(@NotNull ProcessListener listener) {
    myListeners.add(listener);
  }

  public void startNotify() {
    myStarted = true;
    for (ProcessListener listener : myListeners) listener.startNotified(new ProcessEvent(this, 0, null));
  }

  public boolean isStartNotified() {
    return myStarted;
  }

  protected void notifyTextAvailable(@NotNull String text, @NotNull Key outputType) {
    for (ProcessListener listener : myListeners) listener.onTextAvailable(new ProcessEvent(this, 0, text), outputType);
  }

  protected void notifyProcessTerminated(int exitCode) {
    myTerminated = true;
    for (ProcessListener listener : myListeners) listener.processTerminated(new ProcessEvent(this, exitCode, null));
  }

  public boolean isProcessTerminated() {
    return myTerminated;
  }

  public abstract void destroyProcess();

  public abstract boolean waitFor(long timeoutInMilliseconds);
}
