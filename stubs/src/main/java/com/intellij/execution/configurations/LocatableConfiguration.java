// Stand-in for the host's LocatableConfiguration: a configuration named after what it runs.
package com.intellij.execution.configurations;

public interface LocatableConfiguration extends RunConfiguration {
  boolean isGeneratedName();

  String suggestedName();
}
