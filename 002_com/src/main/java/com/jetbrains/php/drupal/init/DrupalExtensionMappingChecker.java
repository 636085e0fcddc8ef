/*
 * When Drupal support is on, finds which of Drupal's PHP-bearing extensions the IDE does not open
 * as PHP, and shows one warning that names them. The warning's action associates them with the PHP
 * file type. The unmapped list is worked out once for the message and again when the action runs,
 * so an extension mapped in the meantime is skipped.
 */
package com.jetbrains.php.drupal.init;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.drupal.settings.DrupalDataService;
import com.jetbrains.php.lang.PhpFileType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Drupal keeps PHP code in files of its own extensions; while the support is on, those not read as PHP are offered
 * to be associated with PHP.
 */
public final class DrupalExtensionMappingChecker {
  public static final List<String> DRUPAL_PHP_EXTENSIONS = List.of("module", "inc", "install", "test", "profile", "theme", "engine");

  public static void checkFileTypeAssociation(Project project) {
    // Nothing is checked or shown for projects without Drupal support.
    if (!DrupalDataService.getInstance(project).isEnabled()) return;
    List<String> unmapped = getUnmappedExtensions();
    if (unmapped.isEmpty()) return;
    Notification notification = new Notification(DrupalBundle.message("drupal.title"), DrupalBundle.message("drupal.title"),
                                                 DrupalBundle.message("drupal.extensions.not.mapped", String.join(", ", unmapped)),
                                                 NotificationType.WARNING);
    notification.addAction(new AnAction(DrupalBundle.message("drupal.extensions.associate")) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // Recomputed rather than captured, so the action only touches extensions still unmapped at
        // click time.
        for (String extension : getUnmappedExtensions()) {
          FileTypeManager.getInstance().associateExtension(PhpFileType.INSTANCE, extension);
        }
        // Expiring removes the offer, so it cannot be applied twice.
        notification.expire();
      }
    });
    notification.notify(project);
  }

  private static @NotNull List<String> getUnmappedExtensions() {
    return DRUPAL_PHP_EXTENSIONS.stream()
      .filter(extension -> FileTypeManager.getInstance().getFileTypeByFileName("file." + extension) != PhpFileType.INSTANCE).toList();
  }
}
