// Stand-in for the host's PhpDebugProcessFactory: no debugger protocol is spoken in the stand-in, so no process can be made.
package com.jetbrains.php.debug.common;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.php.debug.connection.PhpDebugConnectionsManager;

public final class PhpDebugProcessFactory {
  public static PhpDebugProcess forPhpUnitOnServer(XDebugSession session, String sessionId, PhpDebugConnectionsManager<?> connectionsManager,
                                                   String serverName, ConsoleView console, Object debugDriver) throws ExecutionException {
    throw new ExecutionException("No debugger driver in the stand-in");
  }
}
