// Stand-in for the host's CodeStyle: one set of code style settings, the defaults.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public final class CodeStyle {
  private static final CodeStyleSettings ourSettings = new CodeStyleSettings();

  public static @NotNull CodeStyleSettings getSettings(@NotNull PsiFile file) {
    return ourSettings;
  }

  public static @NotNull CodeStyleSettings getSettings(@NotNull Project project) {
    return ourSettings;
  }

  public static <T> @NotNull T getCustomSettings(@NotNull PsiFile file, @NotNull Class<T> customSettingsClass) {
    return getSettings(file).getCustomSettings(customSettingsClass);
  }
}
