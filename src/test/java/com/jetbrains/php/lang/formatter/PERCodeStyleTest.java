/*
 * Applies the PER predefined style to new settings and checks its name and a sample of the PHP and
 * common options it sets.
 */
package com.jetbrains.php.lang.formatter;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.formatter.ui.predefinedStyle.PERCodeStyle;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PERCodeStyleTest {
  @Test
  void perStyleSetsItsOwnValuesOnTopOfThePsrPreset() {
    CodeStyleSettings settings = new CodeStyleSettings();
    PERCodeStyle style = new PERCodeStyle();
    style.apply(settings);
    assertEquals("PER Coding Style 2.0", style.getName());
    PhpCodeStyleSettings php = settings.getCustomSettings(PhpCodeStyleSettings.class);
    // The lowercase null option is on and the uppercase one is off.
    assertTrue(php.HEREDOC_ON_SAME_LINE && php.LOWER_CASE_NULL_CONST && !php.UPPER_CASE_NULL_CONST);
    assertEquals(PhpCodeStyleSettings.ElseIfStyle.COMBINE, php.ELSE_IF_STYLE);
    CommonCodeStyleSettings common = settings.getCommonSettings(PhpLanguage.INSTANCE);
    // Braces are forced on if statements, which the brace post-format processor relies on.
    assertEquals(CommonCodeStyleSettings.FORCE_BRACES_ALWAYS, common.IF_BRACE_FORCE);
    // No blank lines are kept before a closing brace.
    assertEquals(0, common.KEEP_BLANK_LINES_BEFORE_RBRACE);
  }
}
