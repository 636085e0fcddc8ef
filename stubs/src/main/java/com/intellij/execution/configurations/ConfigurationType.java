// Stand-in for the host's ConfigurationType: a kind of run configuration and its factories.
package com.intellij.execution.configurations;

import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public interface ConfigurationType {
  String getDisplayName();

  String getConfigurationTypeDescription();

  Icon getIcon();

  @NotNull String getId();

  ConfigurationFactory[] getConfigurationFactories();
}
