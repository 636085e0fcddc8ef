// Stand-in for the host's OSProcessHandler: an operating system process; its output is read once notification starts.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;
  private final Charset myCharset;

  public OSProcessHandler(@NotNull Process process, String commandLine, @Nullable Charset charset) {
    myProcess = process;
    myCharset = charset == null ? Charset.defaultCharset() : charset;
  }

  public @NotNull Process getProcess() {
    return myProcess;
  }

  @Override
  public void startNotify() {
    super.startNotify();
    Thread reader = new Thread(() -> {
      read(myProcess.getInputStream(), ProcessOutputTypes.STDOUT);
      try {
        notifyProcessTerminated(myProcess.waitFor());
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }, "process reader");
    Thread errorReader = new Thread(() -> read(myProcess.getErrorStream(), ProcessOutputTypes.STDERR), "process error reader");
    errorReader.start();
    reader.start();
  }

  private void read(InputStream stream, Key<?> type) {
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, myCharset))) {
      String line;
      while ((line = reader.readLine()) != null) notifyTextAvailable(line + "\n", type);
    }
    catch (IOException ignored) {
    }
  }

  @Override
  public void destroyProcess() {
    myProcess.destroy();
  }

  @Override
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      return myProcess.waitFor(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}
