// Stand-in for the host's ActionToolbarImpl: a row of action buttons.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;
import org.jetbrains.annotations.NotNull;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.GridLayout;

public class ActionToolbarImpl implements ActionToolbar {
  private final JPanel myComponent;
  private JComponent myTargetComponent;

  /**
   * The buttons here are plain JButtons showing only the template text and icon, with no listener,
   * so clicking one performs nothing, unlike the host's toolbar.
   */
  public ActionToolbarImpl(@NotNull ActionGroup group, boolean horizontal) {
    myComponent = new JPanel(new GridLayout(horizontal ? 1 : 0, horizontal ? 0 : 1));
    for (AnAction action : group.getChildren(null)) {
      Presentation presentation = action.getTemplatePresentation();
      myComponent.add(new JButton(presentation.getText(), presentation.getIcon()));
    }
  }

  @Override
  public void updateActionsAsync() {
  }

  @Override
  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  @Override
  public void setTargetComponent(JComponent component) {
    myTargetComponent = component;
  }
}
