/*
 * Defines the predefined PER style for PHP by taking the PSR1PSR2CodeStyle base and overwriting
 * some of its formatter options. The base apply runs first. Then the PHP common settings and the
 * PhpCodeStyleSettings block are changed in place on the same settings object, so any option not
 * listed here keeps the base value.
 */
package com.jetbrains.php.lang.formatter.ui.predefinedStyle

import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.lang.PhpLanguage
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings
import com.jetbrains.php.lang.formatter.ui.PhpLanguageCodeStyleSettingsProvider

internal class PERCodeStyle : PhpLanguageCodeStyleSettingsProvider.PSR1PSR2CodeStyle(PhpBundle.message("php.codestyle.per.2.title")) {
  override fun apply(settings: CodeStyleSettings) {
    // This call must come before the assignments below, or it would reset them to the base values.
    super.apply(settings)

    settings.getCommonSettings(PhpLanguage.INSTANCE).also {
      it.BLANK_LINES_AFTER_PACKAGE = 1
      it.ALIGN_MULTILINE_EXTENDS_LIST = true
      it.METHOD_PARAMETERS_LPAREN_ON_NEXT_LINE = true
      it.METHOD_PARAMETERS_RPAREN_ON_NEXT_LINE = true
      // Wrap modes are stored as integer codes. Parameters, call arguments and extends lists all
      // get code 5, while attributes below get 2.
      it.METHOD_PARAMETERS_WRAP = 5
      it.CALL_PARAMETERS_LPAREN_ON_NEXT_LINE = true
      it.CALL_PARAMETERS_RPAREN_ON_NEXT_LINE = true
      it.CALL_PARAMETERS_WRAP = 5
      it.ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE = true
      it.ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE = true
      // Braces are forced on if, do-while, while and for bodies alike.
      it.IF_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS
      it.DOWHILE_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS
      it.WHILE_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS
      it.FOR_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS
      it.EXTENDS_LIST_WRAP = 5
      it.FOR_STATEMENT_LPAREN_ON_NEXT_LINE = true
      it.FOR_STATEMENT_RPAREN_ON_NEXT_LINE = true
      it.KEEP_BLANK_LINES_BEFORE_RBRACE = 0
    }

    settings.getCustomSettings(PhpCodeStyleSettings::class.java).also {
      it.TREAT_MULTILINE_ARRAYS_AND_LAMBDAS_MULTILINE = false
      it.BLANK_LINES_AFTER_OPENING_TAG = 1
      it.KEEP_RPAREN_AND_LBRACE_ON_ONE_LINE = true
      it.BLANK_LINES_BETWEEN_IMPORTS = 1
      it.KEEP_BLANK_LINES_AFTER_LBRACE = 0
      // Lower-case null and boolean constants are switched on and the upper-case options off
      // together, so the two casings are not both set.
      it.LOWER_CASE_NULL_CONST = true
      it.LOWER_CASE_BOOLEAN_CONST = true
      it.UPPER_CASE_NULL_CONST = false
      it.UPPER_CASE_BOOLEAN_CONST = false
      it.ELSE_IF_STYLE = PhpCodeStyleSettings.ElseIfStyle.COMBINE
      it.NEW_LINE_AFTER_PHP_OPENING_TAG = true
      it.COMMA_AFTER_LAST_PARAMETER = true
      // Trailing commas are added to parameter, argument and closure use lists only when the list
      // is multiline. Match arms and arrays get the flag but no style value here.
      it.COMMA_AFTER_LAST_PARAMETER_STYLE = PhpCodeStyleSettings.PhpAddTrailingCommaStyle.WHEN_MULTILINE
      it.COMMA_AFTER_LAST_ARGUMENT = true
      it.COMMA_AFTER_LAST_ARGUMENT_STYLE = PhpCodeStyleSettings.PhpAddTrailingCommaStyle.WHEN_MULTILINE
      it.COMMA_AFTER_LAST_CLOSURE_USE_VAR = true
      it.COMMA_AFTER_LAST_CLOSURE_USE_VAR_STYLE = PhpCodeStyleSettings.PhpAddTrailingCommaStyle.WHEN_MULTILINE
      it.COMMA_AFTER_LAST_MATCH_ARM = true
      it.COMMA_AFTER_LAST_ARRAY_ELEMENT = true
      it.FORCE_EMPTY_METHODS_IN_ONE_LINE = true
      it.FORCE_EMPTY_CLASSES_IN_ONE_LINE = true
      it.MULTILINE_CHAINED_CALLS_FIRST_CALL_ON_NEW_LINE = true
      it.FORCE_SHORT_DECLARATION_ARRAY_STYLE = true
      it.MULTILINE_CLOSURE_LAMBDA_ON_NEW_LINE = true
      it.ATTRIBUTES_WRAP = 2
      it.HEREDOC_ON_SAME_LINE = true
    }
  }
}
