/*
 * Offers WordPress support through a notification. offerIntegrationSetup checks the service state
 * and the guessed project directory. The notification's Enable action replaces the service state,
 * and that change reaches every WPDataService listener.
 */
package com.jetbrains.php.wordpress.init;

import com.intellij.CommonBundle;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.wordpress.settings.WPDataService;

import org.jetbrains.annotations.NotNull;

/**
 * Finds a WordPress installation in a project without WordPress support (its wp-includes/version.php) and offers to
 * turn the support on for it.
 */
public final class WPModuleDetectionManager {
  public static void offerIntegrationSetup(Project project) {
    WPDataService service = WPDataService.getInstance(project);
    VirtualFile projectDir = ProjectUtil.guessProjectDir(project);
    // Returns without a notification when no directory is guessed, when support is already on, or
    // when wp-includes/version.php is not directly under that directory. An installation in a
    // subfolder is not found.
    if (projectDir == null || service.isEnabled() || projectDir.findFileByRelativePath("wp-includes/version.php") == null) return;
    Notification notification = new Notification("WordPress", "WordPress",
                                                 "A WordPress installation is in this project. Enable WordPress support?",
                                                 NotificationType.INFORMATION);
    notification.addAction(new AnAction(CommonBundle.message("button.enable")) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // The installation path is taken to be the project directory itself.
        service.setState(new WPDataService.State(true, projectDir.getPath()));
        notification.expire();
      }
    });
    notification.notify(project);
  }
}
