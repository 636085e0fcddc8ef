// Stand-in for the host's NotificationListener.
package com.intellij.notification;

import javax.swing.event.HyperlinkEvent;
import org.jetbrains.annotations.NotNull;

public interface NotificationListener {
  void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event);
}
