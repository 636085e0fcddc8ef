/*
 * offerIntegrationSetup checks in order that the project directory is known, the support is off, a
 * libraries folder exists and configuration.php exists and can be read. It then takes the table
 * prefix from that file and posts a notification whose Enable action stores a new enabled state.
 */
package com.jetbrains.php.joomla.init;

import com.intellij.CommonBundle;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.joomla.JoomlaBundle;
import com.jetbrains.php.joomla.JoomlaUtil;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Finds a Joomla! installation in a project without Joomla! support (its configuration.php beside the libraries
 * folder) and offers to turn the support on for it, with the table prefix that configuration.php names.
 */
public final class JoomlaDetectionManager {
  /**
   * Captures the quoted value of $dbprefix, so $dbprefix = 'jos_'; gives jos_. Either quote kind
   * works, and the value ends at the first quote of either kind.
   */
  private static final Pattern DB_PREFIX = Pattern.compile("\\$dbprefix\\s*=\\s*['\"]([^'\"]*)['\"]");

  public static void offerIntegrationSetup(Project project) {
    JoomlaDataService service = JoomlaDataService.getInstance(project);
    VirtualFile projectDir = ProjectUtil.guessProjectDir(project);
    if (projectDir == null || service.isEnabled() || projectDir.findFileByRelativePath("libraries") == null) return;
    VirtualFile configuration = projectDir.findFileByRelativePath("configuration.php");
    if (configuration == null) return;
    String dbPrefix;
    try {
      Matcher matcher = DB_PREFIX.matcher(new String(configuration.contentsToByteArray(), StandardCharsets.UTF_8));
      // When the file has no $dbprefix, the prefix is empty and the offer is still made.
      dbPrefix = matcher.find() ? matcher.group(1) : "";
    }
    catch (IOException e) {
      // If configuration.php cannot be read, no offer is shown and nothing is reported.
      return;
    }
    JoomlaUtil.notifyGlobally(project, JoomlaBundle.message("joomla.plugin.title"), JoomlaBundle.message("joomla.detected"),
                              NotificationType.INFORMATION, notification -> new AnAction(CommonBundle.message("button.enable")) {
        @Override
        public void actionPerformed(@NotNull AnActionEvent e) {
          // The project directory becomes the installation path, and setState runs the service's
          // listeners; expire then dismisses the notification.
          service.setState(new JoomlaDataService.State(true, projectDir.getPath(), dbPrefix));
          notification.expire();
        }
      });
  }
}
