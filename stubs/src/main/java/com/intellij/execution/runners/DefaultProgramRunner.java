// Stand-in for the host's DefaultProgramRunner.
package com.intellij.execution.runners;

import com.intellij.execution.configurations.RunnerSettings;

public abstract class DefaultProgramRunner implements ProgramRunner<RunnerSettings> {
}
