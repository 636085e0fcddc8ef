// Stand-in for the host's XDebuggerManager: starts sessions, with no debugger tab shown.
package com.intellij.xdebugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import org.jetbrains.annotations.NotNull;

public class XDebuggerManager {
  /**
   * A new manager per call; the host keeps one per project.
   */
  public static XDebuggerManager getInstance(@NotNull Project project) {
    return new XDebuggerManager();
  }

  public @NotNull XDebugSession startSession(@NotNull ProgramRunner<?> runner, @NotNull ExecutionEnvironment environment,
                                             RunContentDescriptor contentToReuse, @NotNull XDebugProcessStarter starter) throws ExecutionException {
    XDebugSessionImpl session = new XDebugSessionImpl();
    session.setDebugProcess(starter.start(session));
    return session;
  }
}
