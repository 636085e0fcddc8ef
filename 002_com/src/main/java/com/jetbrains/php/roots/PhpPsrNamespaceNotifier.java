/*
 * Builds and posts informational notifications for PSR-0 namespace root detection, optionally with
 * two actions. One action opens the Directories settings page; the other clears the source folders
 * of every module. Both action factories return null outside PhpStorm, and showNotification skips
 * null actions, so callers can pass factory results straight in.
 */
package com.jetbrains.php.roots;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationGroupManager;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.PlatformUtils;
import com.jetbrains.php.PhpBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpPsrNamespaceNotifier {

  /**
   * The group is looked up once, by its registered id, when the class is loaded.
   */
  private static final NotificationGroup NOTIFICATION_GROUP = NotificationGroupManager.getInstance().
    getNotificationGroup("PHP PSR-0 Namespace Root Detection");

  public static @Nullable NotificationAction createViewAction(final @Nullable Project project,
                                                              final @NotNull @NlsContexts.NotificationContent String text) {
    if (!PlatformUtils.isPhpStorm()) return null;

    return new NotificationAction(text) {

      @Override
      public void actionPerformed(final @NotNull AnActionEvent e, final @NotNull Notification notification) {
        // The settings page is chosen by the localized "directories" name. Expiring the
        // notification afterwards keeps its actions from being used again.
        ShowSettingsUtil.getInstance().showSettingsDialog(project, PhpBundle.message("directories"));
        notification.expire();
      }
    };
  }

  public static NotificationAction createRevertAction(final @NotNull @NlsContexts.NotificationContent String text) {
    if (!PlatformUtils.isPhpStorm()) return null;

    return new NotificationAction(text) {

      @Override
      public void actionPerformed(final @NotNull AnActionEvent e, final @NotNull Notification notification) {
        // Without a project in the event, the action returns early and the notification is not
        // expired.
        final Module[] modules = e.getProject() == null ? null : ModuleManager.getInstance(e.getProject()).getModules();
        if (modules == null) return;
        for (Module module : modules) {
          // Each module gets its own modifiable model: every source folder of every content entry
          // is removed, and that model is committed before the next module is handled.
          final ModifiableRootModel model = ModuleRootManager.getInstance(module).getModifiableModel();
          for (ContentEntry root : model.getContentEntries()) {
            root.clearSourceFolders();
          }
          // Committing a root model changes project structure and must run inside a write action.
          WriteAction.run(() -> model.commit());
        }

        notification.expire();
      }
    };
  }

  public static void showNotification(final @Nullable Project project,
                                      final @NotNull @NlsContexts.NotificationTitle String title,
                                      final @NotNull @NlsContexts.NotificationContent String message,
                                      final NotificationAction @Nullable ... action) {
    Notification notification = NOTIFICATION_GROUP.createNotification(title, message, NotificationType.INFORMATION);

    // The varargs array itself may be null; null elements come from the factory methods when they
    // run outside PhpStorm.
    if (action != null) {
      for (NotificationAction notificationAction : action) {
        if (notificationAction != null) {
          notification.addAction(notificationAction);
        }
      }
    }
    // A null project posts the notification at application level rather than to one project.
    Notifications.Bus.notify(notification, project);
  }
}
