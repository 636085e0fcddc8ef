/*
 * Defines the editor text-attribute keys that color Twig tokens, each with its own string ID.
 * Every key comes from TextAttributesKey.createTextAttributesKey with a fallback taken from the
 * platform's default colors, so a color scheme without a Twig-specific entry shows, for example,
 * Twig keywords like ordinary keywords. All members are static final constants, so there is no
 * state or call order to manage.
 */
package com.jetbrains.twig;

import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

public final class TwigHighlighterData {
  /**
   * Each *_ID string is the external name a color scheme stores the setting under, so renaming one
   * leaves users' saved customizations for that key behind.
   */
  public static final String BAD_CHARACTER_ID = "TWIG_BAD_CHARACTER";
  /**
   * Falls back to the platform's generic bad-character style rather than to a language default
   * color.
   */
  public static final TextAttributesKey BAD_CHARACTER =
    TextAttributesKey.createTextAttributesKey(BAD_CHARACTER_ID, HighlighterColors.BAD_CHARACTER);

  public static final String COMMENT_ID = "TWIG_COMMENT";
  public static final TextAttributesKey COMMENT =
    TextAttributesKey.createTextAttributesKey(COMMENT_ID, DefaultLanguageHighlighterColors.LINE_COMMENT);

  public static final String KEYWORD_ID = "TWIG_KEYWORD";
  public static final TextAttributesKey KEYWORD =
    TextAttributesKey.createTextAttributesKey(KEYWORD_ID, DefaultLanguageHighlighterColors.KEYWORD);

  public static final String NUMBER_ID = "TWIG_NUMBER";
  public static final TextAttributesKey NUMBER =
    TextAttributesKey.createTextAttributesKey(NUMBER_ID, DefaultLanguageHighlighterColors.NUMBER);

  public static final String STRING_ID = "TWIG_STRING";
  public static final TextAttributesKey STRING =
    TextAttributesKey.createTextAttributesKey(STRING_ID, DefaultLanguageHighlighterColors.STRING);

  public static final String OPERATION_SIGN_ID = "TWIG_OPERATION_SIGN";
  public static final TextAttributesKey OPERATION_SIGN =
    TextAttributesKey.createTextAttributesKey(OPERATION_SIGN_ID, DefaultLanguageHighlighterColors.OPERATION_SIGN);

  public static final String BRACKETS_ID = "TWIG_BRACKETS";
  public static final TextAttributesKey BRACKETS =
    TextAttributesKey.createTextAttributesKey(BRACKETS_ID, DefaultLanguageHighlighterColors.BRACES);

  public static final String IDENTIFIER_ID = "TWIG_IDENTIFIER";
  public static final TextAttributesKey IDENTIFIER =
    TextAttributesKey.createTextAttributesKey(IDENTIFIER_ID, DefaultLanguageHighlighterColors.IDENTIFIER);

  /**
   * Unlike the keys above, this one has no separate ID constant: its external name is the literal
   * "TWIG_BACKGROUND", and it inherits the platform's template-language color.
   */
  public static final TextAttributesKey TWIG_TEMPLATE = TextAttributesKey
    .createTextAttributesKey("TWIG_BACKGROUND", DefaultLanguageHighlighterColors.TEMPLATE_LANGUAGE_COLOR);
}
