// Stand-in for the host's NotificationsManager: the notifications shown in each project that have not expired.
package com.intellij.notification;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps each project's notifications, weakly keyed by project, and returns those of a class that
 * have not expired.
 */
public class NotificationsManager {
  private static final NotificationsManager ourInstance = new NotificationsManager();
  private final Map<Project, List<Notification>> myNotifications = new WeakHashMap<>();

  public static @NotNull NotificationsManager getInstance() {
    return ourInstance;
  }

  synchronized void add(@NotNull Notification notification, @Nullable Project project) {
    myNotifications.computeIfAbsent(project, p -> new ArrayList<>()).add(notification);
  }

  @SuppressWarnings("unchecked")
  public synchronized <T extends Notification> T @NotNull [] getNotificationsOfType(@NotNull Class<T> klass, @Nullable Project project) {
    return myNotifications.getOrDefault(project, List.of()).stream()
      .filter(n -> klass.isInstance(n) && !n.isExpired()).toArray(size -> (T[])Array.newInstance(klass, size));
  }
}
