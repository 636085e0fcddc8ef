/*
 * Predefined Drupal code style for JavaScript, offered under a localized name; apply overwrites
 * indentation, wrapping, brace, quote and spacing options on the given settings in place.
 */
package com.jetbrains.php.drupal.codeStyle;

import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.drupal.DrupalBundle;

public final class DrupalJSPredefinedCodeStyle extends PredefinedCodeStyle {

    public DrupalJSPredefinedCodeStyle() {
        super(DrupalBundle.message("list.item.drupal.javascript.style"), JavascriptLanguage.INSTANCE);
    }

    @Override
    public void apply(CodeStyleSettings settings) {
        // Indent, continuation indent and tab width all become 2 for JavaScript files.
        CommonCodeStyleSettings.IndentOptions jsIndentOptions = settings.getIndentOptions(JavaScriptFileType.INSTANCE);
        jsIndentOptions.INDENT_SIZE = 2;
        jsIndentOptions.CONTINUATION_INDENT_SIZE = 2;
        jsIndentOptions.TAB_SIZE = 2;

        CommonCodeStyleSettings jsCommonSettings = settings.getCommonSettings(JavascriptLanguage.INSTANCE);
        // Lines wrap at 80 columns, and comments in the first column are indented like other code.
        jsCommonSettings.RIGHT_MARGIN = 80;
        jsCommonSettings.KEEP_FIRST_COLUMN_COMMENT = false;

        // Keeps at most one blank line inside code.
        jsCommonSettings.KEEP_BLANK_LINES_IN_CODE = 1;

        // Multiline parameter lists and for headers are not aligned to their first item.
        jsCommonSettings.ALIGN_MULTILINE_PARAMETERS = false;
        jsCommonSettings.ALIGN_MULTILINE_FOR = false;

        jsCommonSettings.KEEP_SIMPLE_BLOCKS_IN_ONE_LINE = true;
        jsCommonSettings.KEEP_SIMPLE_METHODS_IN_ONE_LINE = true;

        // Brackets of multiline array literals go on their own lines.
        jsCommonSettings.ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE = true;
        jsCommonSettings.ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE = true;

        // Braces are added to every if, do-while, while and for body, so if (a) b(); becomes if
        // (a) { b(); }.
        jsCommonSettings.IF_BRACE_FORCE = CodeStyleSettings.FORCE_BRACES_ALWAYS;
        jsCommonSettings.DOWHILE_BRACE_FORCE = CodeStyleSettings.FORCE_BRACES_ALWAYS;
        jsCommonSettings.WHILE_BRACE_FORCE = CodeStyleSettings.FORCE_BRACES_ALWAYS;
        jsCommonSettings.FOR_BRACE_FORCE = CodeStyleSettings.FORCE_BRACES_ALWAYS;

        JSCodeStyleSettings jsCodeStyleSettings = settings.getCustomSettings(JSCodeStyleSettings.class);
        // Semicolons are required and strings use single quotes, with both rules enforced on
        // existing code.
        jsCodeStyleSettings.FORCE_SEMICOLON_STYLE = true;
        jsCodeStyleSettings.USE_DOUBLE_QUOTES = false;
        jsCodeStyleSettings.FORCE_QUOTE_STYlE = true;

        // A trailing comma is required only when the literal spans several lines; object literals
        // are not wrapped, and their braces and import braces get inner spaces.
        jsCodeStyleSettings.ENFORCE_TRAILING_COMMA = JSCodeStyleSettings.TrailingCommaOption.WhenMultiline;
        jsCodeStyleSettings.OBJECT_LITERAL_WRAP = CodeStyleSettings.DO_NOT_WRAP;

        jsCodeStyleSettings.SPACES_WITHIN_OBJECT_LITERAL_BRACES = true;
        jsCodeStyleSettings.SPACES_WITHIN_IMPORTS = true;
    }
}
