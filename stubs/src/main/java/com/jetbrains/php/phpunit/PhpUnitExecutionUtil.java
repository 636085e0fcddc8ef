// Stand-in for PhpUnitExecutionUtil (of the PHPUnit part, not in the build): the test console, here a plain console attached to the process.
package com.jetbrains.php.phpunit;

import com.intellij.execution.Executor;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;
import com.intellij.testIntegration.TestLocationProvider;
import org.jetbrains.annotations.NotNull;

public final class PhpUnitExecutionUtil {
  public static @NotNull ConsoleView createConsole(Project project, ProcessHandler processHandler, ExecutionEnvironment environment,
                                                   Executor executor, TestLocationProvider locationProvider) {
    ConsoleViewImpl console = new ConsoleViewImpl(project, true);
    console.attachToProcess(processHandler);
    return console;
  }
}
