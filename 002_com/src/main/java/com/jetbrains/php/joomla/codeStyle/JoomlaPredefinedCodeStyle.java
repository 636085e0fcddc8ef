package com.jetbrains.php.joomla.codeStyle;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import com.jetbrains.php.lang.formatter.PhpPredefinedCodeStyleBase;

import org.jetbrains.annotations.NotNull;

/**
 * Predefined "Joomla!" code style for PHP, after the Joomla! coding standard: tab indents of four columns, braces of
 * classes, methods and blocks on their own line, else/catch/finally on a new line, "elseif" in one word, lower-case
 * true/false/null, short arrays and aligned assignments and array pairs.
 */
public final class JoomlaPredefinedCodeStyle extends PhpPredefinedCodeStyleBase {
  public JoomlaPredefinedCodeStyle() {
    super("Joomla!");
  }

  @Override
  public void apply(@NotNull CodeStyleSettings settings) {
    // Base settings first, so the assignments below override them.
    super.apply(settings);

    CommonCodeStyleSettings.IndentOptions indentOptions = settings.getIndentOptions(PhpFileType.INSTANCE);
    // Indents, tab width and continuation indent are all four columns, so each level is one tab
    // character.
    indentOptions.USE_TAB_CHARACTER = true;
    indentOptions.INDENT_SIZE = 4;
    indentOptions.TAB_SIZE = 4;
    indentOptions.CONTINUATION_INDENT_SIZE = 4;

    CommonCodeStyleSettings php = settings.getCommonSettings(PhpLanguage.INSTANCE);
    php.RIGHT_MARGIN = 150;
    php.CLASS_BRACE_STYLE = CommonCodeStyleSettings.NEXT_LINE;
    php.METHOD_BRACE_STYLE = CommonCodeStyleSettings.NEXT_LINE;
    php.BRACE_STYLE = CommonCodeStyleSettings.NEXT_LINE;
    php.ELSE_ON_NEW_LINE = true;
    php.WHILE_ON_NEW_LINE = true;
    php.CATCH_ON_NEW_LINE = true;
    php.FINALLY_ON_NEW_LINE = true;
    php.SPACE_AFTER_TYPE_CAST = true;
    // At most one blank line is kept inside code.
    php.KEEP_BLANK_LINES_IN_CODE = 1;

    PhpCodeStyleSettings phpSettings = settings.getCustomSettings(PhpCodeStyleSettings.class);
    phpSettings.ELSE_IF_STYLE = PhpCodeStyleSettings.ElseIfStyle.COMBINE;
    phpSettings.LOWER_CASE_BOOLEAN_CONST = true;
    phpSettings.LOWER_CASE_NULL_CONST = true;
    // The upper-case options are cleared, so only the lower-case form applies.
    phpSettings.UPPER_CASE_BOOLEAN_CONST = false;
    phpSettings.UPPER_CASE_NULL_CONST = false;
    phpSettings.FORCE_SHORT_DECLARATION_ARRAY_STYLE = true;
    // A trailing comma is added after the last array element.
    phpSettings.COMMA_AFTER_LAST_ARRAY_ELEMENT = true;
    phpSettings.ALIGN_ASSIGNMENTS = true;
    phpSettings.ALIGN_KEY_VALUE_PAIRS = true;
  }
}
