// Stand-in for the host's RunConfigurationWithSuppressedDefaultRunAction: a marker of configurations not run by the default runner.
package com.intellij.execution.runners;

public interface RunConfigurationWithSuppressedDefaultRunAction {
}
