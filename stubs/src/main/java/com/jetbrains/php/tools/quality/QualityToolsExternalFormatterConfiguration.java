// Stand-in for the host's QualityToolsExternalFormatterConfiguration: which external tool, if any, formats a project's PHP code.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.WeakHashMap;

public class QualityToolsExternalFormatterConfiguration {
  private static final Map<Project, QualityToolsExternalFormatterConfiguration> ourInstances = new WeakHashMap<>();

  public enum ExternalFormatter { NO, PHP_CBF, PHP_CS_FIXER, LARAVEL_PINT }

  private ExternalFormatter myExternalFormatter = ExternalFormatter.NO;

  public static synchronized @NotNull QualityToolsExternalFormatterConfiguration getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new QualityToolsExternalFormatterConfiguration());
  }

  public @NotNull ExternalFormatter getExternalFormatter() {
    return myExternalFormatter;
  }

  public void setExternalFormatter(@NotNull ExternalFormatter externalFormatter) {
    myExternalFormatter = externalFormatter;
  }
}
