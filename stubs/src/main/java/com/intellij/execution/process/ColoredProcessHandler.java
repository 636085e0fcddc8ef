// Stand-in for the host's ColoredProcessHandler.
package com.intellij.execution.process;

import java.nio.charset.Charset;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Decodes no ANSI colour codes, unlike the host's handler.
 */
public class ColoredProcessHandler extends OSProcessHandler {
  public ColoredProcessHandler(@NotNull Process process, String commandLine, @Nullable Charset charset) {
    super(process, commandLine, charset);
  }
}
