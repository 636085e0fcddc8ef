// Stand-in for the host's XLineBreakpoint.
package com.intellij.xdebugger.breakpoints;

import com.intellij.xdebugger.XSourcePosition;
import org.jetbrains.annotations.Nullable;

public interface XLineBreakpoint<P extends XBreakpointProperties> {
  @Nullable XSourcePosition getSourcePosition();
}
