// Stand-in for the host's ToggleAction: performing the action flips its selected state.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class ToggleAction extends AnAction {
  public ToggleAction() {
  }

  public ToggleAction(String text, String description, javax.swing.Icon icon) {
    super(text, description, icon);
  }

  public abstract boolean isSelected(@NotNull AnActionEvent e);

  public abstract void setSelected(@NotNull AnActionEvent e, boolean state);

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    setSelected(e, !isSelected(e));
  }
}
