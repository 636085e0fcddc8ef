// Stand-in for the host's PhpLanguageCodeStyleSettingsProvider: its PSR-1/PSR-2 preset, whose values are the host's and not here.
package com.jetbrains.php.lang.formatter.ui;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.lang.PhpLanguage;
import org.jetbrains.annotations.NotNull;

public class PhpLanguageCodeStyleSettingsProvider {
  public static class PSR1PSR2CodeStyle extends PredefinedCodeStyle {
    public PSR1PSR2CodeStyle(@NotNull String name) {
      super(name, PhpLanguage.INSTANCE);
    }

    @Override
    public void apply(@NotNull CodeStyleSettings settings) {
    }
  }
}
