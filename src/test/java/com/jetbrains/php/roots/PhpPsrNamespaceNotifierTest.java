/*
 * Tests the factory methods for the PSR namespace notification's actions, whose result depends on
 * the idea.platform.prefix system property. Without the property both factories return null. With
 * it set to php, the revert action runs without a project and leaves the notification open, while
 * the view action expires it. The property is cleared in finally, so later tests see no prefix.
 */
package com.jetbrains.php.roots;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpPsrNamespaceNotifierTest {
  @Test
  void actionsOnlyInThePhpIdeAndRevertWithoutProjectKeepsNotification() {
    // The property is cleared first, so the test starts without a prefix whatever earlier runs
    // left behind.
    System.clearProperty("idea.platform.prefix");
    assertNull(PhpPsrNamespaceNotifier.createViewAction(null, "View"));
    assertNull(PhpPsrNamespaceNotifier.createRevertAction("Revert"));
    System.setProperty("idea.platform.prefix", "php");
    try {
      NotificationAction revert = PhpPsrNamespaceNotifier.createRevertAction("Revert");
      NotificationAction view = PhpPsrNamespaceNotifier.createViewAction(null, "View");
      AnActionEvent event = new AnActionEvent(DataContext.EMPTY_CONTEXT, new Presentation(null, null, null));
      Notification notification = new Notification("g", "t", "c", NotificationType.INFORMATION);
      // The empty data context supplies no project, so revert leaves the notification unexpired.
      revert.actionPerformed(event, notification);
      assertFalse(notification.isExpired());
      // View expires the notification even though the project passed to createViewAction was null.
      view.actionPerformed(event, notification);
      assertTrue(notification.isExpired());
    }
    finally {
      System.clearProperty("idea.platform.prefix");
    }
  }
}
