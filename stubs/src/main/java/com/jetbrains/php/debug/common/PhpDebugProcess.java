// Stand-in for the host's PhpDebugProcess.
package com.jetbrains.php.debug.common;

public abstract class PhpDebugProcess extends com.intellij.xdebugger.XDebugProcess {
  protected PhpDebugProcess(com.intellij.xdebugger.XDebugSession session) {
    super(session);
  }

  public interface PathMappingsChangedCallback {
    void pathMappingsChanged();
  }
}
