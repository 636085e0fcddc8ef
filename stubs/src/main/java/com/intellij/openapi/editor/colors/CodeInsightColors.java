// Stand-in for the host's CodeInsightColors: keys of code insight highlighting.
package com.intellij.openapi.editor.colors;

public interface CodeInsightColors {
  TextAttributesKey HYPERLINK_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("HYPERLINK_ATTRIBUTES");
  TextAttributesKey FOLLOWED_HYPERLINK_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES");
}
