// Stand-in for the host's CodeStyle: one set of code style settings a project, made on first request.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public final class CodeStyle {
  private static final java.util.Map<Project, CodeStyleSettings> ourSettings = new java.util.WeakHashMap<>();

  /**
   * This stub uses only the file's project; the platform also applies settings particular to the
   * file.
   */
  public static @NotNull CodeStyleSettings getSettings(@NotNull PsiFile file) {
    return getSettings(file.getProject());
  }

  public static synchronized @NotNull CodeStyleSettings getSettings(@NotNull Project project) {
    return ourSettings.computeIfAbsent(project, p -> new CodeStyleSettings());
  }

  public static <T> @NotNull T getCustomSettings(@NotNull PsiFile file, @NotNull Class<T> customSettingsClass) {
    return getSettings(file).getCustomSettings(customSettingsClass);
  }
}
