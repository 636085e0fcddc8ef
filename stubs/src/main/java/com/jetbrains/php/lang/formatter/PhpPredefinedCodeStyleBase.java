// Stand-in for the host's PhpPredefinedCodeStyleBase: a predefined PHP code style.
package com.jetbrains.php.lang.formatter;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.jetbrains.php.lang.PhpLanguage;
import org.jetbrains.annotations.NotNull;

public abstract class PhpPredefinedCodeStyleBase extends PredefinedCodeStyle {
  protected PhpPredefinedCodeStyleBase(@NotNull String name) {
    super(name, PhpLanguage.INSTANCE);
  }

  @Override
  public void apply(@NotNull CodeStyleSettings settings) {
  }
}
