// Stand-in for the host's RunContentExecutor: shows a process in the Run tool window; the stand-in has no tool window,
// so running starts the process's notification (its output read, its end told) and nothing is shown.
package com.intellij.execution;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class RunContentExecutor {
  private final ProcessHandler myProcess;

  public RunContentExecutor(@NotNull Project project, @NotNull ProcessHandler process) {
    myProcess = process;
  }

  public @NotNull RunContentExecutor withTitle(@NotNull String title) {
    return this;
  }

  public @NotNull RunContentExecutor withActivateToolWindow(boolean activateToolWindow) {
    return this;
  }

  public @NotNull RunContentExecutor withFilter(@NotNull Filter filter) {
    return this;
  }

  public void run() {
    myProcess.startNotify();
  }

  public void activateToolWindow() {
  }
}
