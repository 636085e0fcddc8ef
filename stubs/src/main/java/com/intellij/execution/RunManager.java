// Stand-in for the host's RunManager: the run configurations of a project, kept in memory.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.WeakHashMap;

public class RunManager {
  private static final Map<Project, RunManager> ourInstances = new WeakHashMap<>();
  private final Project myProject;

  private RunManager(@NotNull Project project) {
    myProject = project;
  }

  public static synchronized @NotNull RunManager getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, RunManager::new);
  }

  public @NotNull RunnerAndConfigurationSettings createConfiguration(@NotNull String name, @NotNull ConfigurationFactory factory) {
    RunConfiguration configuration = factory.createTemplateConfiguration(myProject);
    return new RunnerAndConfigurationSettings() {
      private String myName = name;

      @Override
      public RunConfiguration getConfiguration() {
        return configuration;
      }

      @Override
      public void setName(String name) {
        myName = name;
      }

      @Override
      public String getName() {
        return myName;
      }
    };
  }

  /**
   * Does nothing in this stub, unlike RunManager, which adds the settings to the project's run
   * configurations, so nothing added here is kept or listed later.
   */
  public void addConfiguration(@NotNull RunnerAndConfigurationSettings settings) {
  }
}
