// Stand-in for the host's PhpSettingsCollector: "key : value" lines of the PHP settings summary.
package com.jetbrains.php.settingsSummary.util;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpSettingsCollector {
  public static void collectCurrentPHPInterpreter(@NotNull Project project, @NotNull StringBuilder output) {
    PhpInterpreter interpreter = PhpProjectConfigurationFacade.getInstance(project).getInterpreter();
    appendEntry("PHP interpreter", interpreter == null ? null : interpreter.getName(), output);
  }

  public static void appendEntry(@Nullable String key, @Nullable String value, @NotNull StringBuilder output) {
    output.append(key).append(" : ").append(value).append("\n");
  }
}
