// Stand-in for the host's CssCodeStyleSettings: the CSS options the project sets.
package com.intellij.psi.css.codeStyle;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public class CssCodeStyleSettings extends CustomCodeStyleSettings {
  public boolean HEX_COLOR_LOWER_CASE;
  public boolean HEX_COLOR_SHORT_FORMAT;
  public int BLANK_LINES_BETWEEN_BLOCKS = 1;
  public int BLANK_LINES_AROUND_NESTED_SELECTOR = 1;
  public boolean KEEP_SINGLE_LINE_BLOCKS;

  public CssCodeStyleSettings(@NotNull CodeStyleSettings container) {
    super("CssCodeStyleSettings", container);
  }
}
