// Stand-in for the host's DumbAwareAction: an action available while indexes are built.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.Consumer;
import org.jetbrains.annotations.NotNull;

/**
 * An action; unlike IntelliJ's, it does not implement DumbAware.
 */
public abstract class DumbAwareAction extends AnAction {
  protected DumbAwareAction() {
  }

  protected DumbAwareAction(String text) {
    super(text, null, null);
  }

  public static @NotNull DumbAwareAction create(@NotNull Consumer<? super AnActionEvent> actionPerformed) {
    return new DumbAwareAction() {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        actionPerformed.consume(e);
      }
    };
  }
}
