// Stand-in for the host's NotificationsManagerImpl: the client property that marks a notification balloon.
package com.intellij.notification.impl;

public class NotificationsManagerImpl {
  public static final String NOTIFICATION_BALLOON_FLAG = "NotificationsManagerImpl.notificationBalloon";
}
