// Stand-in for the host's ConfigurationContext: where a run configuration is asked for.
package com.intellij.execution.actions;

import com.intellij.execution.Location;

public class ConfigurationContext {
  public ConfigurationContext(Location<?> location) {
  }
}
