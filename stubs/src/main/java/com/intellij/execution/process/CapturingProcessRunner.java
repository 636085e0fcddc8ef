// Stand-in for the host's CapturingProcessRunner: waits for the process and captures its output.
package com.intellij.execution.process;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.CompletableFuture;

public class CapturingProcessRunner {
  private final BaseProcessHandler<?> myHandler;

  public CapturingProcessRunner(@NotNull BaseProcessHandler<?> handler) {
    myHandler = handler;
  }

  /**
   * Reads the streams directly and sends no process events to listeners, unlike the host's runner,
   * which gathers output through them.
   */
  public @NotNull ProcessOutput runProcess() {
    Process process = myHandler.getProcess();
    Charset charset = myHandler.getCharset() != null ? myHandler.getCharset() : Charset.defaultCharset();
    CompletableFuture<String> err = CompletableFuture.supplyAsync(() -> read(process.getErrorStream(), charset));
    String out = read(process.getInputStream(), charset);
    try {
      return new ProcessOutput(out, err.join(), process.waitFor());
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return new ProcessOutput(out, err.join(), -1);
    }
  }

  private static String read(InputStream stream, Charset charset) {
    try (stream) {
      return new String(stream.readAllBytes(), charset);
    }
    catch (IOException e) {
      return "";
    }
  }
}
