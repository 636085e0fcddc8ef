package com.jetbrains.php.wordpress.init;

import com.intellij.CommonBundle;
import com.intellij.application.options.PredefinedCodeStyleUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.wordpress.settings.WPDataService;

import org.jetbrains.annotations.NotNull;

/**
 * Offers the predefined "WordPress" code style, where one is registered, to a project once WordPress support is
 * switched on, and applies it when the user accepts.
 */
public final class WPFormattingManager {
  public static void offerWPFormatting(WPDataService.State newState, WPDataService.State oldState, Project project) {
    // The offer is made only when support goes from off to on, and not when the style is missing
    // or already set.
    if (!newState.isEnabled() || oldState.isEnabled() || getWPCodeStyle(project) == null) return;
    Notification notification = new Notification("WordPress", "WordPress",
                                                 "WordPress support is enabled. Set the WordPress code style for this project?",
                                                 NotificationType.INFORMATION);
    notification.addAction(new AnAction(CommonBundle.message("button.set")) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // The style is looked up again at click time, since it may have been set in the meantime.
        PredefinedCodeStyle codeStyle = getWPCodeStyle(project);
        if (codeStyle != null) {
          PredefinedCodeStyleUtil.setCodeStylesToProject(project, codeStyle);
        }
        // The notification expires in either case, so the offer cannot be taken twice.
        notification.expire();
      }
    });
    notification.notify(project);
  }

  /** Null when no "WordPress" style is registered or the project already uses it. */
  private static PredefinedCodeStyle getWPCodeStyle(@NotNull Project project) {
    PredefinedCodeStyle codeStyle = PredefinedCodeStyle.EP_NAME.findFirstSafe(style -> style.getName().equals("WordPress"));
    return codeStyle == null || PredefinedCodeStyleUtil.isCodeStyleSet(project, codeStyle) ? null : codeStyle;
  }
}
