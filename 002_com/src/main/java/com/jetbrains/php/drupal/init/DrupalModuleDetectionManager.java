package com.jetbrains.php.drupal.init;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.drupal.settings.DrupalDataService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds a Drupal installation in a project without Drupal support and offers to turn the support on for it.
 */
public final class DrupalModuleDetectionManager {
  /** Where each core generation keeps its VERSION constant, and how it is written there. */
  private static final String[][] VERSION_FILES = {
    {"core/lib/Drupal.php", "const VERSION = '(\\d+)"},
    {"includes/bootstrap.inc", "define\\('VERSION', '(\\d+)"}};

  public static void offerIntegrationSetup(Project project) {
    DrupalDataService service = DrupalDataService.getInstance(project);
    VirtualFile projectDir = ProjectUtil.guessProjectDir(project);
    // Nothing is detected when the project has no directory or the support is already on.
    DrupalVersion version = projectDir == null || service.isEnabled() ? null : detectVersion(projectDir);
    if (version == null) return;
    Notification notification = new Notification(DrupalBundle.message("drupal.title"), DrupalBundle.message("drupal.title"),
                                                 DrupalBundle.message("drupal.detected", version.getNumber()), NotificationType.INFORMATION);
    notification.addAction(new AnAction(DrupalBundle.message("drupal.settings.enable")) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // The project directory itself becomes the installation path.
        service.setState(new DrupalDataService.State(true, projectDir.getPath(), version));
        notification.expire();
      }
    });
    notification.notify(project);
  }

  /** The core version of the Drupal installation in the directory; null when none is there or it is unknown. */
  public static @Nullable DrupalVersion detectVersion(@NotNull VirtualFile directory) {
    // The files are tried in order. A file that is missing, unreadable, or holds an unknown old
    // version passes on to the next.
    for (String[] versionFile : VERSION_FILES) {
      VirtualFile file = directory.findFileByRelativePath(versionFile[0]);
      if (file == null) continue;
      try {
        // The file is read as UTF-8 text.
        Matcher matcher = Pattern.compile(versionFile[1]).matcher(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
        // The group holds only the leading digits, so '9.5.2' gives 9. A file without the constant
        // gives 0.
        int number = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
        // The first version with this major number wins.
        for (DrupalVersion version : DrupalVersion.values()) {
          if (version.getNumber() == number) return version;
        }
        // Cores newer than the last known version are handled as that version.
        if (number > DrupalVersion.NINE.getNumber()) return DrupalVersion.NINE;
      }
      catch (IOException ignored) {
      }
    }
    // Null when neither file gives a version this support knows.
    return null;
  }
}
