// Stand-in for the host's RunContentDescriptor.
package com.intellij.execution.ui;

import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;

public class RunContentDescriptor {
  private final JComponent myComponent;

  public RunContentDescriptor(@Nullable JComponent component) {
    myComponent = component;
  }

  public @Nullable JComponent getComponent() {
    return myComponent;
  }
}
