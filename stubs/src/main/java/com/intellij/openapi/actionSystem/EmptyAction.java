// Stand-in for the host's EmptyAction: an action that does nothing.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public class EmptyAction extends AnAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
