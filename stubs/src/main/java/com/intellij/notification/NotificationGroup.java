// Stand-in for the host's NotificationGroup.
package com.intellij.notification;

import org.jetbrains.annotations.NotNull;

/**
 * Makes notifications carrying the group's id; the listener argument and the tool window settings
 * are ignored here, unlike the platform, which attaches the listener.
 */
public class NotificationGroup {
  private final String myDisplayId;

  public NotificationGroup(@NotNull String displayId) {
    myDisplayId = displayId;
  }

  public static @NotNull NotificationGroup balloonGroup(@NotNull String displayId) {
    return new NotificationGroup(displayId);
  }

  public static @NotNull NotificationGroup toolWindowGroup(@NotNull String displayId, @NotNull String toolWindowId, boolean logByDefault) {
    return new NotificationGroup(displayId);
  }

  public @NotNull Notification createNotification(@NotNull String content, @NotNull com.intellij.openapi.ui.MessageType type) {
    return createNotification(content, type == com.intellij.openapi.ui.MessageType.ERROR ? NotificationType.ERROR
                                       : type == com.intellij.openapi.ui.MessageType.WARNING ? NotificationType.WARNING : NotificationType.INFORMATION);
  }

  public @NotNull Notification createNotification(@NotNull String title, @NotNull String content, @NotNull NotificationType type,
                                                  @org.jetbrains.annotations.Nullable NotificationListener listener) {
    return createNotification(title, content, type);
  }

  public @NotNull Notification createNotification(@NotNull String content, @NotNull NotificationType type) {
    return new Notification(myDisplayId, "", content, type);
  }

  public @NotNull Notification createNotification(@NotNull String title, @NotNull String content, @NotNull NotificationType type) {
    return new Notification(myDisplayId, title, content, type);
  }
}
