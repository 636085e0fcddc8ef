// Stand-in for the host's XDebugSessionListener.
package com.intellij.xdebugger;

public interface XDebugSessionListener {
  default void sessionStopped() {
  }
}
