// Stand-in for the host's XDebuggerTreeNodeHyperlink: a link shown after a debugger tree node's text.
package com.intellij.xdebugger.frame;

import org.jetbrains.annotations.NotNull;

import java.awt.event.MouseEvent;

public abstract class XDebuggerTreeNodeHyperlink {
  protected XDebuggerTreeNodeHyperlink(@NotNull String linkText) {
  }

  public abstract void onClick(MouseEvent event);
}
