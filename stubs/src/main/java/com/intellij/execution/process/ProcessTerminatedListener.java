// Stand-in for the host's ProcessTerminatedListener: tells the process's end in its output.
package com.intellij.execution.process;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public final class ProcessTerminatedListener {
  public static void attach(@NotNull ProcessHandler processHandler) {
    attach(processHandler, null);
  }

  /**
   * The project goes unused here; the host's listener also reports the end in its status bar.
   */
  public static void attach(@NotNull ProcessHandler processHandler, Project project) {
    processHandler.addProcessListener(new ProcessListener() {
      @Override
      public void processTerminated(@NotNull ProcessEvent event) {
        processHandler.notifyTextAvailable("\nProcess finished with exit code " + event.getExitCode() + "\n", ProcessOutputTypes.SYSTEM);
      }
    });
  }
}
