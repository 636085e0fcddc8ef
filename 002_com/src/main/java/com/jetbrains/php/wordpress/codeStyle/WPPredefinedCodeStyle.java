/*
 * Defines the predefined code style named "WordPress". apply starts from the base PHP predefined
 * settings, then overrides PHP indentation, brace placement, the else-if form and the letter case
 * of boolean and null constants.
 */
package com.jetbrains.php.wordpress.codeStyle;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import com.jetbrains.php.lang.formatter.PhpPredefinedCodeStyleBase;

import org.jetbrains.annotations.NotNull;

/**
 * Predefined "WordPress" code style for PHP, after the WordPress PHP coding standard: tab indents of four columns,
 * braces at the end of the line (also before else/while/catch/finally), "elseif" in one word, lower-case true/false/null.
 */
public final class WPPredefinedCodeStyle extends PhpPredefinedCodeStyleBase {
  public WPPredefinedCodeStyle() {
    super("WordPress");
  }

  @Override
  public void apply(@NotNull CodeStyleSettings settings) {
    // Called first so the assignments below win over any value the base sets for the same options.
    super.apply(settings);

    CommonCodeStyleSettings.IndentOptions indentOptions = settings.getIndentOptions(PhpFileType.INSTANCE);
    indentOptions.USE_TAB_CHARACTER = true;
    indentOptions.INDENT_SIZE = 4;
    // Tabs with indent size and tab size both 4 make one indent level exactly one tab character.
    indentOptions.TAB_SIZE = 4;

    CommonCodeStyleSettings php = settings.getCommonSettings(PhpLanguage.INSTANCE);
    php.CLASS_BRACE_STYLE = CommonCodeStyleSettings.END_OF_LINE;
    php.METHOD_BRACE_STYLE = CommonCodeStyleSettings.END_OF_LINE;
    php.BRACE_STYLE = CommonCodeStyleSettings.END_OF_LINE;
    // With these set to false, else, while, catch and finally stay on the closing-brace line, as
    // in "} else {".
    php.ELSE_ON_NEW_LINE = false;
    php.WHILE_ON_NEW_LINE = false;
    php.CATCH_ON_NEW_LINE = false;
    php.FINALLY_ON_NEW_LINE = false;

    PhpCodeStyleSettings phpSettings = settings.getCustomSettings(PhpCodeStyleSettings.class);
    phpSettings.ELSE_IF_STYLE = PhpCodeStyleSettings.ElseIfStyle.COMBINE;
    phpSettings.LOWER_CASE_BOOLEAN_CONST = true;
    phpSettings.LOWER_CASE_NULL_CONST = true;
    // The upper-case flags are cleared so that only the lower-case form is requested.
    phpSettings.UPPER_CASE_BOOLEAN_CONST = false;
    phpSettings.UPPER_CASE_NULL_CONST = false;
  }
}
