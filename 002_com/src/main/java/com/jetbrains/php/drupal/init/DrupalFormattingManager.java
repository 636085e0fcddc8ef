/*
 * Reacts to a Drupal settings change by offering the predefined Drupal code style, and sets that
 * style for the project if the user accepts. The offer appears only when support goes from off to
 * on, the style is registered, and the project does not already use it. The action looks the style
 * up again when clicked, because by then it may be set already or no longer available.
 */
package com.jetbrains.php.drupal.init;

import com.intellij.CommonBundle;
import com.intellij.application.options.PredefinedCodeStyleUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.drupal.codeStyle.DrupalPredefinedCodeStyle;
import com.jetbrains.php.drupal.settings.DrupalDataService;

import org.jetbrains.annotations.NotNull;

/**
 * Offers the predefined Drupal code style to a project once Drupal support is switched on, and applies it when the
 * user accepts.
 */
public final class DrupalFormattingManager {
  /**
   * Only static members; never instantiated.
   */
  private DrupalFormattingManager() {
  }

  public static void offerDrupalFormatting(DrupalDataService.State newState, DrupalDataService.State oldState, Project project) {
    // For example, turning support on from off shows the offer, but applying settings again while
    // it is already on returns here. This means the offer is not repeated on every save.
    if (!newState.isEnabled() || oldState.isEnabled() || getDrupalCodeStyle(project) == null) return;
    Notification notification = new Notification(DrupalBundle.message("drupal.title"), DrupalBundle.message("drupal.title"),
                                                 DrupalBundle.message("drupal.offer.formatting"), NotificationType.INFORMATION);
    notification.addAction(new AnAction(CommonBundle.message("button.set")) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        PredefinedCodeStyle codeStyle = getDrupalCodeStyle(project);
        if (codeStyle != null) {
          PredefinedCodeStyleUtil.setCodeStylesToProject(project, codeStyle);
        }
        // Expired even when the style was not applied, so the stale offer disappears either way.
        notification.expire();
      }
    });
    notification.notify(project);
  }

  /** Null when the Drupal style is not registered or the project already uses it. */
  private static PredefinedCodeStyle getDrupalCodeStyle(@NotNull Project project) {
    // Looks up the registered instance of that exact class among the predefined code style
    // extensions; null when it is absent.
    PredefinedCodeStyle codeStyle = PredefinedCodeStyle.EP_NAME.findExtension(DrupalPredefinedCodeStyle.class);
    return codeStyle == null || PredefinedCodeStyleUtil.isCodeStyleSet(project, codeStyle) ? null : codeStyle;
  }
}
