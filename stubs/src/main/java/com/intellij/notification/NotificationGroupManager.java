// Stand-in for the host's NotificationGroupManager.
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one group per id, made on first request.
 */
public final class NotificationGroupManager {
  private static final NotificationGroupManager ourInstance = new NotificationGroupManager();
  private final Map<String, NotificationGroup> myGroups = new ConcurrentHashMap<>();

  public static NotificationGroupManager getInstance() {
    return ourInstance;
  }

  public NotificationGroup getNotificationGroup(String groupId) {
    return myGroups.computeIfAbsent(groupId, NotificationGroup::new);
  }
}
