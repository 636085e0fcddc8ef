// Stand-in for the host's HTMLEditorKitBuilder: a Swing HTML kit with the given style sheet.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class HTMLEditorKitBuilder {
  private StyleSheet styleSheet;

  public HTMLEditorKitBuilder withStyleSheet(StyleSheet styleSheet) {
    this.styleSheet = styleSheet;
    return this;
  }

  public HTMLEditorKit build() {
    StyleSheet kitStyleSheet = styleSheet;
    return new HTMLEditorKit() {
      @Override
      public StyleSheet getStyleSheet() {
        return kitStyleSheet != null ? kitStyleSheet : super.getStyleSheet();
      }
    };
  }
}
