package com.jetbrains.php.joomla;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers of the Joomla! support.
 */
public final class JoomlaUtil {
  private JoomlaUtil() {
  }

  /**
   * Shows a notification of the Joomla! group with the one action made for it.
   */
  public static void notifyGlobally(@NotNull Project project, @NotNull String title, @NotNull String content, @NotNull NotificationType type,
                                    @NotNull Function<Notification, AnAction> action) {
    // The first argument is the group id, here the localized plugin title.
    Notification notification = new Notification(JoomlaBundle.message("joomla.plugin.title"), title, content, type);
    // The action is built from the notification, so it can expire that notification when used.
    notification.addAction(action.apply(notification));
    notification.notify(project);
  }
}
