// Stand-in for the host's PhpCodeStyleSettings: the PHP code style options, with the fields the project reads and writes.
package com.jetbrains.php.lang.formatter;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public class PhpCodeStyleSettings extends CustomCodeStyleSettings {
  public enum ElseIfStyle {AS_IS, COMBINE, SEPARATE}

  public enum PhpAddTrailingCommaStyle {ALWAYS, WHEN_MULTILINE}

  public boolean ALIGN_ASSIGNMENTS;
  public boolean ALIGN_KEY_VALUE_PAIRS;
  public boolean COMMA_AFTER_LAST_ARRAY_ELEMENT;
  public boolean FORCE_EMPTY_METHODS_IN_ONE_LINE;
  public boolean FORCE_SHORT_DECLARATION_ARRAY_STYLE;
  public boolean HEREDOC_ON_SAME_LINE;
  public boolean INDENT_CODE_IN_PHP_TAGS = true;
  public boolean KEEP_RPAREN_AND_LBRACE_ON_ONE_LINE;
  public boolean PHPDOC_BLANK_LINES_AROUND_PARAMETERS;
  public boolean PHPDOC_BLANK_LINE_BEFORE_TAGS;
  public boolean PHPDOC_USE_FQCN;
  public boolean PHPDOC_WRAP_LONG_LINES;
  public int PLACE_PARENS_FOR_CONSTRUCTOR;
  public boolean SPACE_BEFORE_CLOSURE_LEFT_PARENTHESIS;
  public boolean UPPER_CASE_BOOLEAN_CONST;
  public boolean UPPER_CASE_NULL_CONST;
  public boolean LOWER_CASE_BOOLEAN_CONST = true;
  public boolean LOWER_CASE_NULL_CONST = true;
  public boolean TREAT_MULTILINE_ARRAYS_AND_LAMBDAS_MULTILINE;
  public boolean NEW_LINE_AFTER_PHP_OPENING_TAG;
  public boolean COMMA_AFTER_LAST_PARAMETER;
  public boolean COMMA_AFTER_LAST_ARGUMENT;
  public boolean COMMA_AFTER_LAST_CLOSURE_USE_VAR;
  public boolean COMMA_AFTER_LAST_MATCH_ARM;
  public boolean FORCE_EMPTY_CLASSES_IN_ONE_LINE;
  public boolean MULTILINE_CHAINED_CALLS_FIRST_CALL_ON_NEW_LINE;
  public boolean MULTILINE_CLOSURE_LAMBDA_ON_NEW_LINE;
  public int BLANK_LINES_AFTER_OPENING_TAG;
  public int BLANK_LINES_AROUND_CONSTANTS;
  public int KEEP_BLANK_LINES_AFTER_LBRACE;
  public int BLANK_LINES_BETWEEN_IMPORTS;
  public int ATTRIBUTES_WRAP;
  public int DEPRECATED_WEIGHT;
  public int PARAM_WEIGHT;
  public int RETURN_WEIGHT;
  public int SEE_WEIGHT;
  public int THROWS_WEIGHT;
  public int TODO_WEIGHT;
  public int VAR_WEIGHT;
  public com.jetbrains.php.lang.psi.elements.PhpModifier.Access FIELDS_DEFAULT_VISIBILITY = com.jetbrains.php.lang.psi.elements.PhpModifier.Access.PRIVATE;
  public ElseIfStyle ELSE_IF_STYLE = ElseIfStyle.AS_IS;
  public PhpAddTrailingCommaStyle COMMA_AFTER_LAST_PARAMETER_STYLE = PhpAddTrailingCommaStyle.WHEN_MULTILINE;
  public PhpAddTrailingCommaStyle COMMA_AFTER_LAST_ARGUMENT_STYLE = PhpAddTrailingCommaStyle.WHEN_MULTILINE;
  public PhpAddTrailingCommaStyle COMMA_AFTER_LAST_CLOSURE_USE_VAR_STYLE = PhpAddTrailingCommaStyle.WHEN_MULTILINE;

  public PhpCodeStyleSettings(@NotNull CodeStyleSettings container) {
    super("PHPCodeStyleSettings", container);
  }
}
