// Stand-in for the host's ControlFlowException marker.
package com.intellij.openapi.diagnostic;

public interface ControlFlowException {
}
