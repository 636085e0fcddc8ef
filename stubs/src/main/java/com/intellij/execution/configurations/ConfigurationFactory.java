// Stand-in for the host's ConfigurationFactory: makes run configurations of one type.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public abstract class ConfigurationFactory {
  private final ConfigurationType myType;

  protected ConfigurationFactory(@NotNull ConfigurationType type) {
    myType = type;
  }

  public abstract RunConfiguration createTemplateConfiguration(Project project);
}
