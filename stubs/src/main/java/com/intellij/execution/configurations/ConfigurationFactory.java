// Stand-in for the host's ConfigurationFactory: makes run configurations of one type.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public abstract class ConfigurationFactory {
  protected ConfigurationFactory(@NotNull ConfigurationType type) {
  }

  public abstract RunConfiguration createTemplateConfiguration(Project project);
}
