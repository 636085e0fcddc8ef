// Stand-in for the host's XDebugSessionTab.
package com.intellij.xdebugger.impl.ui;

import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.Disposable;
import org.jetbrains.annotations.Nullable;

public abstract class XDebugSessionTab implements Disposable {
  public abstract @Nullable RunContentDescriptor getRunContentDescriptor();
}
