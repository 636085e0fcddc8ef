// Stand-in for the host's Content: a component shown in a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public class Content {
  private final JComponent myComponent;
  private final String myDisplayName;

  public Content(@NotNull JComponent component, String displayName) {
    myComponent = component;
    myDisplayName = displayName;
  }

  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  public String getDisplayName() {
    return myDisplayName;
  }
}
