// Stand-in for the host's BaseProcessHandler: a started OS process with its command line and charset.
package com.intellij.execution.process;

import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public abstract class BaseProcessHandler<T extends Process> extends ProcessHandler {
  protected final T myProcess;
  protected final String myCommandLine;
  protected final Charset myCharset;

  public BaseProcessHandler(@NotNull T process, String commandLine, Charset charset) {
    myProcess = process;
    myCommandLine = commandLine;
    myCharset = charset;
  }

  public @NotNull T getProcess() {
    return myProcess;
  }

  public String getCommandLine() {
    return myCommandLine;
  }

  public Charset getCharset() {
    return myCharset;
  }

  @Override
  public void destroyProcess() {
    // Only ends the process; the platform first sends listeners a will-terminate event.
    myProcess.destroy();
  }

  @Override
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      long end = System.currentTimeMillis() + timeoutInMilliseconds;
      if (!myProcess.waitFor(timeoutInMilliseconds, TimeUnit.MILLISECONDS)) return false;
      // Once notification has started, the handler ends when its output is read and the end told.
      return !isStartNotified() || super.waitFor(Math.max(1, end - System.currentTimeMillis()));
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
