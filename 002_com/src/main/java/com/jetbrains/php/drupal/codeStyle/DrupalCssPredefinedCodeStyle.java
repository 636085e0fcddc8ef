/*
 * Predefined Drupal code style for CSS, offered under a localized name; apply overwrites
 * indentation, margin, color and blank-line options on the given settings in place.
 */
package com.jetbrains.php.drupal.codeStyle;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.jetbrains.php.drupal.DrupalBundle;

public final class DrupalCssPredefinedCodeStyle extends PredefinedCodeStyle {
    public DrupalCssPredefinedCodeStyle() {
        super(DrupalBundle.message("list.item.drupal.css.style"), CSSLanguage.INSTANCE);
    }

    @Override
    public void apply(CodeStyleSettings settings) {
        // Indent, continuation indent and tab width all become 2 for the CSS file type.
        CommonCodeStyleSettings.IndentOptions sassIndentOptions = settings.getIndentOptions(CssFileType.INSTANCE);
        sassIndentOptions.INDENT_SIZE = 2;
        sassIndentOptions.CONTINUATION_INDENT_SIZE = 2;
        sassIndentOptions.TAB_SIZE = 2;

        CssCodeStyleSettings cssCodeStyleSettings = settings.getCustomSettings(CssCodeStyleSettings.class);

        CommonCodeStyleSettings cssCommonSettings = settings.getCommonSettings(CSSLanguage.INSTANCE);
        cssCommonSettings.RIGHT_MARGIN = 80;

        // Hex colors are written in lower case and shortened where possible, so #FFFFFF becomes
        // #fff.
        cssCodeStyleSettings.HEX_COLOR_LOWER_CASE = true;
        cssCodeStyleSettings.HEX_COLOR_SHORT_FORMAT = true;

        // No blank lines between rule blocks or around nested selectors, and single-line blocks
        // stay on one line.
        cssCodeStyleSettings.BLANK_LINES_BETWEEN_BLOCKS = 0;
        cssCodeStyleSettings.BLANK_LINES_AROUND_NESTED_SELECTOR = 0;

        cssCodeStyleSettings.KEEP_SINGLE_LINE_BLOCKS = true;
    }
}
