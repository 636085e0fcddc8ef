// Stand-in for the host's PhpCommaAfterLastElementPostFormatProcessor: whether a one-line list may keep a trailing comma.
package com.jetbrains.php.lang.formatter;

import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public final class PhpCommaAfterLastElementPostFormatProcessor {
  public static boolean isTrailingCommaAllowedInOneLineParameterList(@NotNull PsiFile file, @NotNull PhpCodeStyleSettings settings) {
    return settings.COMMA_AFTER_LAST_PARAMETER && settings.COMMA_AFTER_LAST_PARAMETER_STYLE == PhpCodeStyleSettings.PhpAddTrailingCommaStyle.ALWAYS;
  }

  public static boolean isTrailingCommaAllowedInOneLineFunctionCall(@NotNull PsiFile file, @NotNull PhpCodeStyleSettings settings) {
    return settings.COMMA_AFTER_LAST_ARGUMENT && settings.COMMA_AFTER_LAST_ARGUMENT_STYLE == PhpCodeStyleSettings.PhpAddTrailingCommaStyle.ALWAYS;
  }

  public static boolean isTrailingCommaAllowedInOneLineUseList(@NotNull PsiFile file, @NotNull PhpCodeStyleSettings settings) {
    return settings.COMMA_AFTER_LAST_CLOSURE_USE_VAR && settings.COMMA_AFTER_LAST_CLOSURE_USE_VAR_STYLE == PhpCodeStyleSettings.PhpAddTrailingCommaStyle.ALWAYS;
  }
}
