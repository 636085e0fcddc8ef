// Stand-in for the host's ActionGroup.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

/**
 * Performing a group does nothing here.
 */
public abstract class ActionGroup extends AnAction {
  public abstract AnAction @NotNull [] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
