// Stand-in for the host's XDebugSessionAdapter.
package com.intellij.xdebugger;

public abstract class XDebugSessionAdapter implements XDebugSessionListener {
}
