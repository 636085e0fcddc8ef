// Stand-in for the host's XDebugSessionImpl: a session with no tab shown.
package com.intellij.xdebugger.impl;

import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.impl.ui.XDebugSessionTab;
import org.jetbrains.annotations.Nullable;

public class XDebugSessionImpl implements XDebugSession {
  public @Nullable XDebugSessionTab getSessionTab() {
    return null;
  }
}
