// Stand-in for the host's JSCodeStyleSettings: the JavaScript options the project sets.
package com.intellij.lang.javascript.formatter;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public class JSCodeStyleSettings extends CustomCodeStyleSettings {
  public enum TrailingCommaOption {Keep, Remove, WhenMultiline}

  public boolean FORCE_SEMICOLON_STYLE;
  public boolean USE_DOUBLE_QUOTES = true;
  public boolean FORCE_QUOTE_STYlE;
  public TrailingCommaOption ENFORCE_TRAILING_COMMA = TrailingCommaOption.Keep;
  public int OBJECT_LITERAL_WRAP;
  public boolean SPACES_WITHIN_OBJECT_LITERAL_BRACES;
  public boolean SPACES_WITHIN_IMPORTS;

  public JSCodeStyleSettings(@NotNull CodeStyleSettings container) {
    super("JSCodeStyleSettings", container);
  }
}
