// Stand-in for the host's Notification.
package com.intellij.notification;
import com.intellij.openapi.actionSystem.AnAction;
import java.util.ArrayList;
import java.util.List;

public class Notification {
  public static final com.intellij.openapi.actionSystem.DataKey<Notification> KEY = com.intellij.openapi.actionSystem.DataKey.create("Notification");
  private boolean expired;
  private final String title;
  private final NotificationType type;
  private final String content;

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.title = title;
    this.type = type;
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public String getTitle() {
    return title;
  }

  public NotificationType getType() {
    return type;
  }

  /** No notification balloons here: the notification goes to the log and stays among the project's notifications. */
  public void notify(com.intellij.openapi.project.Project project) {
    NotificationsManager.getInstance().add(this, project);
    com.intellij.openapi.diagnostic.Logger.getInstance(Notification.class).warn(getTitle() + " " + getContent());
  }
  private final List<AnAction> actions = new ArrayList<>();

  public Notification addAction(AnAction action) {
    actions.add(action);
    return this;
  }

  public List<AnAction> getActions() {
    return actions;
  }

  /** No balloons here, so neither the icon nor the suggestion style shows. */
  public Notification setIcon(javax.swing.Icon icon) {
    return this;
  }

  public Notification setSuggestionType(boolean suggestionType) {
    return this;
  }

  /** An expired notification offers its actions no more. */
  public void expire() {
    expired = true;
    actions.clear();
  }

  public boolean isExpired() {
    return expired;
  }
}
