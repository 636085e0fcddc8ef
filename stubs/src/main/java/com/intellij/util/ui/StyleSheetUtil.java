// Stand-in for the host's StyleSheetUtil: Swing style sheets, the default one empty.
package com.intellij.util.ui;

import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  public static StyleSheet getDefaultStyleSheet() {
    return new StyleSheet();
  }

  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet styleSheet = new StyleSheet();
    styleSheet.addRule(css);
    return styleSheet;
  }
}
