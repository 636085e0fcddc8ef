/*
 * Applying the Joomla predefined style and then the WordPress one leaves PHP braces at end of
 * line. Else and catch stay after the closing brace, so WordPress's values win for these settings.
 */
package com.jetbrains.php.wordpress.codeStyle;

import com.intellij.application.options.PredefinedCodeStyleUtil;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.jetbrains.php.joomla.codeStyle.JoomlaPredefinedCodeStyle;
import com.jetbrains.php.lang.PhpLanguage;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WPPredefinedCodeStyleTest {
  @Test
  void wordPressStyleTakenAfterJoomlasKeepsElseAndCatchAfterTheBrace() {
    ProjectImpl project = new ProjectImpl("test", null);
    // Joomla is applied first so that the assertions show which of its values WordPress replaces.
    PredefinedCodeStyleUtil.setCodeStylesToProject(project, new JoomlaPredefinedCodeStyle());
    PredefinedCodeStyleUtil.setCodeStylesToProject(project, new WPPredefinedCodeStyle());
    CommonCodeStyleSettings php = CodeStyleSettingsManager.getSettings(project).getCommonSettings(PhpLanguage.INSTANCE);
    assertFalse(php.ELSE_ON_NEW_LINE || php.CATCH_ON_NEW_LINE);
    assertEquals(CommonCodeStyleSettings.END_OF_LINE, php.BRACE_STYLE);
  }
}
