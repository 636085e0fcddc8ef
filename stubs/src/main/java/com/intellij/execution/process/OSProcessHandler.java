// Stand-in for the host's OSProcessHandler: reads a process's output line by line and tells it to the handler.
package com.intellij.execution.process;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;
  private final String myCommandLine;
  private Thread myReader;

  public OSProcessHandler(@NotNull Process process, @Nullable String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
  }

  public @NotNull Process getProcess() {
    return myProcess;
  }

  public @Nullable String getCommandLine() {
    return myCommandLine;
  }

  public void startNotify() {
    myReader = new Thread(() -> {
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(myProcess.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        while ((line = reader.readLine()) != null) notifyTextAvailable(line + "\n", ProcessOutputTypes.STDOUT);
      }
      catch (IOException ignored) {
      }
    }, "OSProcessHandler reader");
    myReader.start();
  }

  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      boolean done = myProcess.waitFor(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
      if (done && myReader != null) myReader.join(timeoutInMilliseconds);
      return done;
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  public boolean isProcessTerminated() {
    return !myProcess.isAlive();
  }

  public void destroyProcess() {
    myProcess.destroy();
  }
}
