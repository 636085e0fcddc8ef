/*
 * Registers the PhpSpec run configuration type with the platform. It supplies a display name, an
 * icon and an id, plus one factory that creates PhpSpec run configurations.
 */
package com.jetbrains.php.phpspec.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.phpspec.PhpSpecBundle;
import com.jetbrains.php.phpspec.PhpSpecFrameworkType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class PhpSpecRunConfigurationType implements ConfigurationType {
  /**
   * The only factory. Its template configuration has an empty name, and new PhpSpec configurations
   * start from that template.
   */
  private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
    @Override
    public RunConfiguration createTemplateConfiguration(Project project) {
      return new PhpSpecRunConfiguration(project, this, "");
    }
  };

  public static PhpSpecRunConfigurationType getInstance() {
    // Returns the instance the platform registered instead of building a new one.
    return ConfigurationTypeUtil.findConfigurationType(PhpSpecRunConfigurationType.class);
  }

  @Override
  public String getDisplayName() {
    return PhpSpecBundle.message("php.phpspec.run.display.name");
  }

  @Override
  public String getConfigurationTypeDescription() {
    return getDisplayName();
  }

  @Override
  public Icon getIcon() {
    return PhpSpecFrameworkType.getInstance().getIcon();
  }

  @Override
  public @NotNull String getId() {
    // Saved run configurations name their type by this id, so changing it leaves them unmatched.
    return "PhpSpecConfigurationType";
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[]{myFactory};
  }
}
