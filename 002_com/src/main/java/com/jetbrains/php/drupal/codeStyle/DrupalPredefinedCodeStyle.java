/*
 * Defines the Drupal preset of predefined code style, which fills a CodeStyleSettings object when
 * applied. apply first lets the PHP base preset write its defaults, then overwrites the general
 * indents and margins and per-language options for CSS, JavaScript, PHP, XML, JSON and HTML, with
 * 2-space indents throughout. The preset reports itself applicable only to PHP, JavaScript and
 * CSS, although apply also writes indent options for XML, JSON and HTML. The class holds no state
 * besides the preset name passed to the base constructor.
 */
package com.jetbrains.php.drupal.codeStyle;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.ide.highlighter.XmlFileType;
import com.intellij.json.JsonFileType;
import com.intellij.json.JsonLanguage;
import com.intellij.lang.Language;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import com.jetbrains.php.lang.formatter.PhpPredefinedCodeStyleBase;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class DrupalPredefinedCodeStyle extends PhpPredefinedCodeStyleBase {
  /**
   * Preset name handed to the base class; NlsSafe marks it as text that is not translated.
   */
  @NlsSafe
  private static final String DRUPAL = "Drupal";

  public DrupalPredefinedCodeStyle() {
    super(DRUPAL);
  }

  @Override
  public void apply(CodeStyleSettings settings) {
    // Must run first: the base preset writes its own values into the same settings, and every
    // assignment below is meant to override them, so moving this call to the end would put the
    // base values back.
    super.apply(settings);

    // Turns off indent detection from file content, so the fixed 2-space options below apply even
    // to files indented differently.
    settings.AUTODETECT_INDENTS = false;

    // General indent options; each language block below sets the same three values again on the
    // options fetched for its own file type.
    CommonCodeStyleSettings.IndentOptions indentOptions = settings.getIndentOptions();
    indentOptions.INDENT_SIZE = 2;
    indentOptions.CONTINUATION_INDENT_SIZE = 2;
    indentOptions.TAB_SIZE = 2;

    // Hard wrap at 80 columns by default, with visual guides at 80 and 120; CSS, JavaScript and
    // PHP also set RIGHT_MARGIN to 80 in their own common settings.
    settings.setDefaultRightMargin(80);
    settings.setDefaultSoftMargins(Arrays.asList(80, 120));

    // CSS
    CommonCodeStyleSettings.IndentOptions indentOptions_CSS = settings.getIndentOptions(CssFileType.INSTANCE);
    indentOptions_CSS.INDENT_SIZE = 2;
    indentOptions_CSS.CONTINUATION_INDENT_SIZE = 2;
    indentOptions_CSS.TAB_SIZE = 2;

    // CSS options live in two objects: the CSS-specific custom settings and the language's common
    // settings, both taken from the same settings being filled.
    CssCodeStyleSettings cssCodeStyleSettings = settings.getCustomSettings(CssCodeStyleSettings.class);
    CommonCodeStyleSettings commonSettingsCssLang = settings.getCommonSettings(CSSLanguage.INSTANCE);

    commonSettingsCssLang.RIGHT_MARGIN = 80; // always 80
    // Hex colors are written in lower case and shortened where possible, no blank lines are kept
    // between rule blocks or around nested selectors, and single-line blocks may stay on one line.
    cssCodeStyleSettings.HEX_COLOR_LOWER_CASE = true;
    cssCodeStyleSettings.HEX_COLOR_SHORT_FORMAT = true;
    cssCodeStyleSettings.BLANK_LINES_BETWEEN_BLOCKS = 0;
    cssCodeStyleSettings.BLANK_LINES_AROUND_NESTED_SELECTOR = 0;
    cssCodeStyleSettings.KEEP_SINGLE_LINE_BLOCKS = true;

    // JS
    CommonCodeStyleSettings.IndentOptions indentOptions_JS = settings.getIndentOptions(JavaScriptFileType.INSTANCE);
    indentOptions_JS.INDENT_SIZE = 2;
    indentOptions_JS.CONTINUATION_INDENT_SIZE = 2;
    indentOptions_JS.TAB_SIZE = 2;

    // JavaScript common settings: at most one blank line kept in code, no alignment of multi-line
    // parameters or for headers, simple blocks and methods may stay on one line, array braces go
    // on their own lines, and if, do-while, while and for bodies always get braces.
    CommonCodeStyleSettings commonSettingsJsLang = settings.getCommonSettings(JavascriptLanguage.INSTANCE);

    commonSettingsJsLang.RIGHT_MARGIN = 80; // always 80
    commonSettingsJsLang.KEEP_FIRST_COLUMN_COMMENT = false;
    commonSettingsJsLang.KEEP_BLANK_LINES_IN_CODE = 1;
    commonSettingsJsLang.ALIGN_MULTILINE_PARAMETERS = false;
    commonSettingsJsLang.ALIGN_MULTILINE_FOR = false;
    commonSettingsJsLang.KEEP_SIMPLE_BLOCKS_IN_ONE_LINE = true;
    commonSettingsJsLang.KEEP_SIMPLE_METHODS_IN_ONE_LINE = true;
    commonSettingsJsLang.ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE = true;
    commonSettingsJsLang.ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE = true;
    commonSettingsJsLang.IF_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;
    commonSettingsJsLang.DOWHILE_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;
    commonSettingsJsLang.WHILE_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;
    commonSettingsJsLang.FOR_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;

    // JavaScript-specific options: semicolons enforced, single quotes enforced because
    // USE_DOUBLE_QUOTES is false while FORCE_QUOTE_STYlE is true, trailing commas only in
    // multi-line literals, object literals never wrapped, and spaces inside object-literal and
    // import braces.
    JSCodeStyleSettings jsCodeStyleSettings = settings.getCustomSettings(JSCodeStyleSettings.class);
    jsCodeStyleSettings.FORCE_SEMICOLON_STYLE = true;
    jsCodeStyleSettings.USE_DOUBLE_QUOTES = false;
    jsCodeStyleSettings.FORCE_QUOTE_STYlE = true;
    jsCodeStyleSettings.ENFORCE_TRAILING_COMMA = JSCodeStyleSettings.TrailingCommaOption.WhenMultiline;
    jsCodeStyleSettings.OBJECT_LITERAL_WRAP = CommonCodeStyleSettings.DO_NOT_WRAP;
    jsCodeStyleSettings.SPACES_WITHIN_OBJECT_LITERAL_BRACES = true;
    jsCodeStyleSettings.SPACES_WITHIN_IMPORTS = true;

    // PHP
    CommonCodeStyleSettings.IndentOptions indentOptions_PHP = settings.getIndentOptions(PhpFileType.INSTANCE);
    indentOptions_PHP.INDENT_SIZE = 2;
    indentOptions_PHP.CONTINUATION_INDENT_SIZE = 2;
    indentOptions_PHP.TAB_SIZE = 2;

    // PHP blank-line rules set here: none before the package, imports or a closing brace, and one
    // after the package, around fields, after the class header and before the class end.
    CommonCodeStyleSettings commonSettingsPhpLang = settings.getCommonSettings(PhpLanguage.INSTANCE);

    commonSettingsPhpLang.RIGHT_MARGIN = 80; // always 80
    commonSettingsPhpLang.KEEP_FIRST_COLUMN_COMMENT = false;
    commonSettingsPhpLang.KEEP_CONTROL_STATEMENT_IN_ONE_LINE = false;
    commonSettingsPhpLang.KEEP_BLANK_LINES_IN_DECLARATIONS = 1;
    commonSettingsPhpLang.KEEP_BLANK_LINES_IN_CODE = 1;
    commonSettingsPhpLang.KEEP_BLANK_LINES_BEFORE_RBRACE = 0;
    commonSettingsPhpLang.BLANK_LINES_BEFORE_PACKAGE = 0;
    commonSettingsPhpLang.BLANK_LINES_AFTER_PACKAGE = 1;
    commonSettingsPhpLang.BLANK_LINES_BEFORE_IMPORTS = 0;
    commonSettingsPhpLang.BLANK_LINES_AROUND_FIELD = 1;
    commonSettingsPhpLang.BLANK_LINES_AFTER_CLASS_HEADER = 1;
    commonSettingsPhpLang.BLANK_LINES_BEFORE_CLASS_END = 1;
    commonSettingsPhpLang.CLASS_BRACE_STYLE = 1; // new line
    commonSettingsPhpLang.METHOD_BRACE_STYLE = 1; // new line
    // else, while of do-while, catch and finally each start on a new line instead of following the
    // closing brace.
    commonSettingsPhpLang.ELSE_ON_NEW_LINE = true;
    commonSettingsPhpLang.WHILE_ON_NEW_LINE = true;
    commonSettingsPhpLang.CATCH_ON_NEW_LINE = true;
    commonSettingsPhpLang.FINALLY_ON_NEW_LINE = true;
    commonSettingsPhpLang.ALIGN_MULTILINE_PARAMETERS = false;
    commonSettingsPhpLang.ALIGN_MULTILINE_FOR = false;
    commonSettingsPhpLang.SPACE_AFTER_TYPE_CAST = true;
    // The closing parenthesis of a multi-line parameter list goes on its own line, and array
    // braces likewise sit on separate lines.
    commonSettingsPhpLang.METHOD_PARAMETERS_RPAREN_ON_NEXT_LINE = true;
    commonSettingsPhpLang.METHOD_CALL_CHAIN_WRAP = 5; // on every item
    commonSettingsPhpLang.ARRAY_INITIALIZER_WRAP = 5; // on every item
    commonSettingsPhpLang.ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE = true;
    commonSettingsPhpLang.ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE = true;
    commonSettingsPhpLang.IF_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;
    commonSettingsPhpLang.DOWHILE_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;
    commonSettingsPhpLang.WHILE_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;
    commonSettingsPhpLang.FOR_BRACE_FORCE = CommonCodeStyleSettings.FORCE_BRACES_ALWAYS;

    PhpCodeStyleSettings phpCodeStyleSettings = settings.getCustomSettings(PhpCodeStyleSettings.class);
    phpCodeStyleSettings.COMMA_AFTER_LAST_ARRAY_ELEMENT = true;
    phpCodeStyleSettings.PHPDOC_BLANK_LINE_BEFORE_TAGS = true;
    phpCodeStyleSettings.PHPDOC_BLANK_LINES_AROUND_PARAMETERS = true;
    phpCodeStyleSettings.PHPDOC_WRAP_LONG_LINES = true;
    phpCodeStyleSettings.THROWS_WEIGHT = 3;
    phpCodeStyleSettings.PARAM_WEIGHT = 1;
    phpCodeStyleSettings.RETURN_WEIGHT = 2;
    phpCodeStyleSettings.DEPRECATED_WEIGHT = 4;
    phpCodeStyleSettings.SEE_WEIGHT = 5;
    phpCodeStyleSettings.TODO_WEIGHT = 6;
    phpCodeStyleSettings.VAR_WEIGHT = 0;
    // true, false and null are written in upper case, else if is combined per ElseIfStyle.COMBINE,
    // and arrays must use the short bracket syntax.
    phpCodeStyleSettings.UPPER_CASE_BOOLEAN_CONST = true;
    phpCodeStyleSettings.UPPER_CASE_NULL_CONST = true;
    phpCodeStyleSettings.ELSE_IF_STYLE = PhpCodeStyleSettings.ElseIfStyle.COMBINE;
    phpCodeStyleSettings.KEEP_RPAREN_AND_LBRACE_ON_ONE_LINE = true;
    phpCodeStyleSettings.BLANK_LINES_AROUND_CONSTANTS = 1;
    phpCodeStyleSettings.BLANK_LINES_AFTER_OPENING_TAG = 1;
    phpCodeStyleSettings.KEEP_BLANK_LINES_AFTER_LBRACE = 0;
    phpCodeStyleSettings.SPACE_BEFORE_CLOSURE_LEFT_PARENTHESIS = false;
    phpCodeStyleSettings.FORCE_SHORT_DECLARATION_ARRAY_STYLE = true;
    phpCodeStyleSettings.FORCE_EMPTY_METHODS_IN_ONE_LINE = true;
    phpCodeStyleSettings.PHPDOC_USE_FQCN = true;
    phpCodeStyleSettings.PLACE_PARENS_FOR_CONSTRUCTOR = 1;

    // XML
    CommonCodeStyleSettings.IndentOptions xmlIndentOptions = settings.getIndentOptions(XmlFileType.INSTANCE);
    xmlIndentOptions.INDENT_SIZE = 2;
    xmlIndentOptions.CONTINUATION_INDENT_SIZE = 2;
    xmlIndentOptions.TAB_SIZE = 2;

    // JSON
    CommonCodeStyleSettings.IndentOptions jsonIndentOptions = settings.getIndentOptions(JsonFileType.INSTANCE);
    // Long JSON lines are wrapped; the indent values for the JSON options fetched just above are
    // set after this.
    settings.getCommonSettings(JsonLanguage.INSTANCE).WRAP_LONG_LINES = true;
    jsonIndentOptions.INDENT_SIZE = 2;
    jsonIndentOptions.CONTINUATION_INDENT_SIZE = 2;
    jsonIndentOptions.TAB_SIZE = 2;

    // HTML
    CommonCodeStyleSettings.IndentOptions htmlIndentOptions = settings.getIndentOptions(HtmlFileType.INSTANCE);
    htmlIndentOptions.INDENT_SIZE = 2;
    htmlIndentOptions.CONTINUATION_INDENT_SIZE = 2;
    htmlIndentOptions.TAB_SIZE = 2;
  }

  /**
   * Returns true for PHP, JavaScript and CSS only; XML, JSON and HTML still get their indent
   * options in apply but return false here.
   */
  @Override
  public boolean isApplicableToLanguage(@NotNull Language language) {
    return language.is(PhpLanguage.INSTANCE) || language.is(JavascriptLanguage.INSTANCE) || language.is(CSSLanguage.INSTANCE);
  }
}
