// Stand-in for the host's XBreakpointProperties.
package com.intellij.xdebugger.breakpoints;

public abstract class XBreakpointProperties<T> {
}
