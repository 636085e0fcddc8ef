// Stand-in for the host's OSProcessHandler: an operating system process; its output is read once notification starts.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class OSProcessHandler extends BaseProcessHandler<Process> {
  public OSProcessHandler(@NotNull Process process, String commandLine) {
    this(process, commandLine, null);
  }

  public OSProcessHandler(@NotNull Process process, String commandLine, @Nullable Charset charset) {
    super(process, commandLine, charset == null ? Charset.defaultCharset() : charset);
  }

  @Override
  public void startNotify() {
    super.startNotify();
    Thread reader = new Thread(() -> {
      read(myProcess.getInputStream(), ProcessOutputTypes.STDOUT);
      try {
        // Only stdout is awaited before the end is told; the platform waits for stderr too.
        notifyProcessTerminated(myProcess.waitFor());
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }, "process reader");
    new Thread(() -> read(myProcess.getErrorStream(), ProcessOutputTypes.STDERR), "process error reader").start();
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
}
