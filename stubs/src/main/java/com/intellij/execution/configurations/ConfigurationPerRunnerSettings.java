// Stand-in for the host's ConfigurationPerRunnerSettings.
package com.intellij.execution.configurations;

public interface ConfigurationPerRunnerSettings {
}
