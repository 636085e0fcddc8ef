// Stand-in for the host's TabInfo: a tab and its component.
package com.intellij.ui.tabs;

import com.intellij.openapi.actionSystem.ActionGroup;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;

public class TabInfo {
  private final JComponent myComponent;
  private String myText;
  private String myTooltipText;
  private ActionGroup myTabLabelActions;

  public TabInfo(@NotNull JComponent component) {
    myComponent = component;
  }

  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  public TabInfo setText(String text) {
    // A tab already added keeps its old title here, unlike the host's.
    myText = text;
    return this;
  }

  public String getText() {
    return myText;
  }

  public TabInfo setTooltipText(String text) {
    myTooltipText = text;
    return this;
  }

  public TabInfo setTabLabelActions(ActionGroup tabActions, String place) {
    myTabLabelActions = tabActions;
    return this;
  }
}
