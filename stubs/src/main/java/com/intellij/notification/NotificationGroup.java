// Stand-in for the host's NotificationGroup.
package com.intellij.notification;

import org.jetbrains.annotations.NotNull;

public class NotificationGroup {
  private final String myDisplayId;

  public NotificationGroup(@NotNull String displayId) {
    myDisplayId = displayId;
  }

  public @NotNull String getDisplayId() {
    return myDisplayId;
  }

  public @NotNull Notification createNotification(@NotNull String content, @NotNull NotificationType type) {
    return new Notification(myDisplayId, "", content, type);
  }

  public @NotNull Notification createNotification(@NotNull String title, @NotNull String content, @NotNull NotificationType type) {
    return new Notification(myDisplayId, title, content, type);
  }
}
