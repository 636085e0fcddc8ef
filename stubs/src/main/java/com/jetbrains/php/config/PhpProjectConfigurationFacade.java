// Stand-in for the host's PhpProjectConfigurationFacade: a project's PHP settings.
package com.jetbrains.php.config;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpProjectConfigurationFacade {
  public static final String PHP_EXECUTABLE = System.getProperty("os.name").startsWith("Windows") ? "php.exe" : "php";

  private static final java.util.Map<Project, PhpProjectConfigurationFacade> ourInstances = new java.util.WeakHashMap<>();
  private final ProjectConfiguration myConfiguration = new ProjectConfiguration();

  public static synchronized @NotNull PhpProjectConfigurationFacade getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PhpProjectConfigurationFacade());
  }

  public @NotNull ProjectConfiguration getProjectConfiguration() {
    return myConfiguration;
  }

  public static class ProjectConfiguration {
    private String myInterpreterName;

    public @Nullable String getInterpreterName() {
      return myInterpreterName;
    }

    public void setInterpreterName(@Nullable String interpreterName) {
      myInterpreterName = interpreterName;
    }
  }
}
