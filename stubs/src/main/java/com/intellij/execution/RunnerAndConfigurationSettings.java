// Stand-in for the host's RunnerAndConfigurationSettings: a run configuration as stored, with its name.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

public interface RunnerAndConfigurationSettings {
  RunConfiguration getConfiguration();

  void setName(String name);

  String getName();
}
