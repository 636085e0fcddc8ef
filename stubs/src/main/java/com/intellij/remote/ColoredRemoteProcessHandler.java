// Stand-in for the host's ColoredRemoteProcessHandler.
package com.intellij.remote;

import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;

public class ColoredRemoteProcessHandler<T extends RemoteProcess> extends BaseProcessHandler<T> {
  public ColoredRemoteProcessHandler(@NotNull T process, String commandLine, Charset charset) {
    super(process, commandLine, charset);
  }

  /**
   * The text is dropped here, while the host passes it on to the process listeners.
   */
  public void coloredTextAvailable(@NotNull String text, @NotNull Key attributes) {
  }
}
