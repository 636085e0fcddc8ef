/*
 * Starts the Joomla project component in a bare project and enables Joomla support, then shows
 * that its path joins the PHP include path. The formatting offer's first action switches PHP code
 * style to tabs and next-line braces, after which the usage collector reports Joomla style.
 * Resetting the state removes the include path again.
 */
package com.jetbrains.php.joomla;

import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.jetbrains.php.config.library.PhpIncludePathManager;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.statistics.PhpCodeStyleUsagesCollector;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class JoomlaProjectComponentTest {
  @Test
  void acceptingTheJoomlaStyleOfferSetsJoomlaPhpSettings() throws Exception {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    // The component is initialised before the state changes, so its reaction to them is what the
    // test observes.
    new JoomlaProjectComponent(project).initComponent();
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(true, "/srv/joomla", "jos_"));
    assertEquals(List.of("/srv/joomla"), PhpIncludePathManager.getInstance(project).getIncludePath());

    // The offer is found by its message text among the project's notifications; orElseThrow fails
    // the test when it was never posted.
    Notification offer = Arrays.stream(NotificationsManager.getInstance().getNotificationsOfType(Notification.class, project))
      .filter(n -> n.getContent().equals(JoomlaBundle.message("joomla.offer.formatting"))).findFirst().orElseThrow();
    offer.getActions().get(0).actionPerformed(null);
    CodeStyleSettings settings = CodeStyleSettingsManager.getSettings(project);
    assertTrue(settings.getIndentOptions(PhpFileType.INSTANCE).USE_TAB_CHARACTER);
    assertEquals(CommonCodeStyleSettings.NEXT_LINE, settings.getCommonSettings(PhpLanguage.INSTANCE).BRACE_STYLE);
    // After the style is applied, the collector reports a single Joomla! usage with count 1.
    assertEquals(Set.of(new UsageDescriptor("Joomla!", 1)), new PhpCodeStyleUsagesCollector().getProjectUsages(project));

    // A default state turns support off, and the include path becomes empty again.
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State());
    assertEquals(List.of(), PhpIncludePathManager.getInstance(project).getIncludePath());
  }
}
