// Stand-in for the host's NotificationAction.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import org.jetbrains.annotations.NotNull;

/**
 * Notification actions; createSimpleExpiring here runs the Runnable without expiring the
 * notification, unlike the platform's.
 */
public abstract class NotificationAction extends AnAction {
  protected NotificationAction(String text) {
    super(text);
  }

  public static @NotNull NotificationAction createSimpleExpiring(@NotNull String text, @NotNull Runnable action) {
    return new NotificationAction(text) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        action.run();
      }
    };
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    actionPerformed(e, e.getData(Notification.KEY));
  }

  public void actionPerformed(@NotNull AnActionEvent e, @NotNull Notification notification) {
  }
}
