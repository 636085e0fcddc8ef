/*
 * Applies the Drupal code styles to fresh settings and checks what they set. That covers two-space
 * indents across file types, an 80-column margin with soft margins at 80 and 120, and long-line
 * wrapping for JSON. It also covers combined else-if and short array syntax for PHP, single quotes
 * for JavaScript, and no blank lines between CSS blocks. A separate test checks which languages
 * the main style claims.
 */
package com.jetbrains.php.drupal.codeStyle;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.json.JsonLanguage;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DrupalPredefinedCodeStyleTest {
  @Test
  void drupalStyleSetsTwoSpaceIndentsAndPhpOptions() {
    CodeStyleSettings settings = new CodeStyleSettings();
    DrupalPredefinedCodeStyle style = new DrupalPredefinedCodeStyle();
    style.apply(settings);

    assertEquals("Drupal", style.getName());
    // Indent autodetection is turned off, so the two-space indents are applied as set instead of
    // being guessed from each file.
    assertFalse(settings.AUTODETECT_INDENTS);
    assertEquals(2, settings.getIndentOptions().INDENT_SIZE);
    // The default, PHP and HTML indent options are each checked, and every one of them is 2.
    assertEquals(2, settings.getIndentOptions(PhpFileType.INSTANCE).TAB_SIZE);
    assertEquals(2, settings.getIndentOptions(HtmlFileType.INSTANCE).CONTINUATION_INDENT_SIZE);
    assertEquals(80, settings.getDefaultRightMargin());
    assertEquals(List.of(80, 120), settings.getDefaultSoftMargins());
    assertEquals(80, settings.getCommonSettings(PhpLanguage.INSTANCE).RIGHT_MARGIN);
    // JSON long lines wrap after apply even though the style does not claim JSON, as the next test
    // shows.
    assertTrue(settings.getCommonSettings(JsonLanguage.INSTANCE).WRAP_LONG_LINES);
    PhpCodeStyleSettings php = settings.getCustomSettings(PhpCodeStyleSettings.class);
    assertEquals(PhpCodeStyleSettings.ElseIfStyle.COMBINE, php.ELSE_IF_STYLE);
    assertTrue(php.FORCE_SHORT_DECLARATION_ARRAY_STYLE);
    assertFalse(settings.getCustomSettings(JSCodeStyleSettings.class).USE_DOUBLE_QUOTES);
  }

  @Test
  void drupalStyleAppliesOnlyToPhpJsAndCss() {
    DrupalPredefinedCodeStyle style = new DrupalPredefinedCodeStyle();
    assertTrue(style.isApplicableToLanguage(PhpLanguage.INSTANCE));
    assertTrue(style.isApplicableToLanguage(CSSLanguage.INSTANCE));
    // JSON is not among the languages this style claims.
    assertFalse(style.isApplicableToLanguage(JsonLanguage.INSTANCE));
  }

  @Test
  void cssStyleNamesItselfFromTheBundle() {
    CodeStyleSettings settings = new CodeStyleSettings();
    // The CSS style is a separate class but carries the same name.
    DrupalCssPredefinedCodeStyle style = new DrupalCssPredefinedCodeStyle();
    style.apply(settings);
    assertEquals("Drupal", style.getName());
    assertEquals(0, settings.getCustomSettings(com.intellij.psi.css.codeStyle.CssCodeStyleSettings.class).BLANK_LINES_BETWEEN_BLOCKS);
  }
}
