/*
 * Checks the WordPress code-style offer. Once WPProjectComponent is initialised, enabling
 * WordPress support posts one notification, and its first action sets PHP to tab indents and
 * combined else-if. A second enabling state change leaves no notification of that type.
 */
package com.jetbrains.php.wordpress;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import com.jetbrains.php.wordpress.settings.WPDataService;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WPProjectComponentTest {
  @Test
  void acceptingTheWordPressStyleOfferSetsWordPressPhpSettings() throws Exception {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(WPDataService.class.getName(), WPDataService.class.getName());
    // The component is initialised before the state changes, the order this test relies on for the
    // offer to appear.
    new WPProjectComponent(project).initComponent();
    WPDataService.getInstance(project).setState(new WPDataService.State(true, "/srv/wordpress"));

    Notification[] offers = NotificationsManager.getInstance().getNotificationsOfType(Notification.class, project);
    assertEquals(1, offers.length);
    // The action is run with a null event, the accepting choice being the first action.
    offers[0].getActions().get(0).actionPerformed(null);
    CodeStyleSettings settings = CodeStyleSettingsManager.getSettings(project);
    assertTrue(settings.getIndentOptions(PhpFileType.INSTANCE).USE_TAB_CHARACTER);
    assertEquals(PhpCodeStyleSettings.ElseIfStyle.COMBINE, settings.getCustomSettings(PhpCodeStyleSettings.class).ELSE_IF_STYLE);

    // Setting another enabled state after accepting finds no notifications of the type.
    WPDataService.getInstance(project).setState(new WPDataService.State(true, "/srv/wp"));
    assertEquals(0, NotificationsManager.getInstance().getNotificationsOfType(Notification.class, project).length);
  }
}
