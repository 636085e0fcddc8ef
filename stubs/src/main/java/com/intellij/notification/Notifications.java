// Stand-in for the host's Notifications: notifications go to the log.
package com.intellij.notification;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bus.notify here only logs the title and content; the platform shows the notification.
 */
public interface Notifications {
  final class Bus {
    private static final Logger LOG = Logger.getInstance(Notifications.class);

    public static void notify(@NotNull Notification notification, @Nullable Project project) {
      LOG.info(notification.getTitle() + ": " + notification.getContent());
    }
  }
}
