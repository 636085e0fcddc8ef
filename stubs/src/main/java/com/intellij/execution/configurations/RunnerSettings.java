// Stand-in for the host's RunnerSettings.
package com.intellij.execution.configurations;

public interface RunnerSettings {
}
