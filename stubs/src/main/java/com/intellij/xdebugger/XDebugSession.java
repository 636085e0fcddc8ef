// Stand-in for the host's XDebugSession.
package com.intellij.xdebugger;

public interface XDebugSession {
}
