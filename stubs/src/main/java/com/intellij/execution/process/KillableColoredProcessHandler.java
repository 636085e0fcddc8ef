// Stand-in for the host's KillableColoredProcessHandler.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;

public class KillableColoredProcessHandler extends BaseProcessHandler<Process> {
  public KillableColoredProcessHandler(@NotNull Process process, String commandLine, Charset charset) {
    super(process, commandLine, charset);
  }

  /**
   * Empty here; the host's handler passes this text on to listeners.
   */
  public void coloredTextAvailable(@NotNull String text, @NotNull Key attributes) {
  }
}
