/*
 * Offers to apply the Joomla predefined code style, through a notification, when Joomla support is
 * switched on for a project. The offer appears only when support goes from disabled to enabled and
 * the style is registered but not yet set. Its Set action checks the style again before applying
 * it, then expires the notification.
 */
package com.jetbrains.php.joomla.init;

import com.intellij.CommonBundle;
import com.intellij.application.options.PredefinedCodeStyleUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.joomla.JoomlaBundle;
import com.jetbrains.php.joomla.JoomlaUtil;
import com.jetbrains.php.joomla.codeStyle.JoomlaPredefinedCodeStyle;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class JoomlaFormattingManager {

  private static final Class<JoomlaPredefinedCodeStyle> CODE_STYLE = JoomlaPredefinedCodeStyle.class;

  private JoomlaFormattingManager() {
  }

  public static void offerJoomlaFormatting(JoomlaDataService.State newState, JoomlaDataService.State oldState, final Project project) {
    // Settings that were already enabled produce no offer, and neither does a style that is
    // missing or already in use.
    if (!newState.isEnabled() || oldState.isEnabled() || getJoomlaCodeStyle(project) == null) return;
    Function<Notification, AnAction> setAction = notification -> new AnAction(CommonBundle.message("button.set")) {
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // The style is looked up again at click time because it may have been set since the offer
        // appeared. A null result skips applying the style, but the notification still expires.
        PredefinedCodeStyle codeStyle = getJoomlaCodeStyle(project);
        if (codeStyle != null) {
          PredefinedCodeStyleUtil.setCodeStylesToProject(project, codeStyle);
        }
        notification.expire();
      }
    };

    JoomlaUtil.notifyGlobally(project, JoomlaBundle.message("joomla.plugin.title"),
                              JoomlaBundle.message("joomla.offer.formatting"), NotificationType.INFORMATION, setAction);
  }

  /**
   * Null means there is nothing to offer: the extension is not registered, or the project already
   * uses it.
   */
  private static PredefinedCodeStyle getJoomlaCodeStyle(@NotNull Project project) {
    PredefinedCodeStyle codeStyle = PredefinedCodeStyle.EP_NAME.findExtension(CODE_STYLE);
    if (codeStyle == null) {
      return null;
    }
    if (PredefinedCodeStyleUtil.isCodeStyleSet(project, codeStyle)) { // if Joomla style is already used
      return null;
    }
    return codeStyle;
  }
}
