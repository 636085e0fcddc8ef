/*
 * Registers Codeception as a run configuration type: it borrows its name and icon from the
 * Codeception framework type and creates configurations through one factory.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.codeception.CodeceptionFrameworkType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class CodeceptionRunConfigurationType implements ConfigurationType {
  /**
   * The only factory; its template configuration starts with an empty name.
   */
  private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
    @Override
    public RunConfiguration createTemplateConfiguration(Project project) {
      return new CodeceptionRunConfiguration(project, this, "");
    }
  };

  public static CodeceptionRunConfigurationType getInstance() {
    // Looks up the instance the platform registered rather than making a new one.
    return ConfigurationTypeUtil.findConfigurationType(CodeceptionRunConfigurationType.class);
  }

  @Override
  public String getDisplayName() {
    return CodeceptionFrameworkType.getInstance().getDisplayName();
  }

  @Override
  public String getConfigurationTypeDescription() {
    return getDisplayName();
  }

  @Override
  public Icon getIcon() {
    return CodeceptionFrameworkType.getInstance().getIcon();
  }

  @Override
  public @NotNull String getId() {
    // Saved run configurations name their type by this id, so changing it would leave them without
    // a type.
    return "CodeceptionConfigurationType";
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    // A new array on each call, always holding the same factory.
    return new ConfigurationFactory[]{myFactory};
  }
}
