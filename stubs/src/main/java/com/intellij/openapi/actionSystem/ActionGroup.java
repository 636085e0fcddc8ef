// Stand-in for the host's ActionGroup: actions shown together.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class ActionGroup extends AnAction {
  public abstract AnAction @NotNull [] getChildren();

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
