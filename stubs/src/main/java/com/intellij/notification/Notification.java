// Stand-in for the host's Notification.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import java.util.ArrayList;
import java.util.List;

public class Notification {
  private final String title;
  private final NotificationType type;
  private final String content;
  private final List<AnAction> actions = new ArrayList<>();

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.title = title;
    this.type = type;
    this.content = content;
  }

  public String getTitle() {
    return title;
  }

  public NotificationType getType() {
    return type;
  }

  public String getContent() {
    return content;
  }

  public Notification addAction(AnAction action) {
    actions.add(action);
    return this;
  }
}
