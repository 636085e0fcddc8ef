// Stand-in for the host's DefaultLanguageHighlighterColors.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

import static com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey;

/**
 * No key here has a fallback, whereas some host keys, such as IDENTIFIER, fall back to the plain
 * text colours.
 */
public interface DefaultLanguageHighlighterColors {
  TextAttributesKey TEMPLATE_LANGUAGE_COLOR = createTextAttributesKey("DEFAULT_TEMPLATE_LANGUAGE_COLOR");
  TextAttributesKey IDENTIFIER = createTextAttributesKey("DEFAULT_IDENTIFIER");
  TextAttributesKey NUMBER = createTextAttributesKey("DEFAULT_NUMBER");
  TextAttributesKey KEYWORD = createTextAttributesKey("DEFAULT_KEYWORD");
  TextAttributesKey STRING = createTextAttributesKey("DEFAULT_STRING");
  TextAttributesKey LINE_COMMENT = createTextAttributesKey("DEFAULT_LINE_COMMENT");
  TextAttributesKey OPERATION_SIGN = createTextAttributesKey("DEFAULT_OPERATION_SIGN");
  TextAttributesKey BRACES = createTextAttributesKey("DEFAULT_BRACES");
}
