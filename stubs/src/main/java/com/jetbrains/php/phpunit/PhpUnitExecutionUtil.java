// Stand-in for PhpUnitExecutionUtil (of the PHPUnit part, not in the build): the test console, here a console that keeps its filters and text.
package com.jetbrains.php.phpunit;

import com.intellij.execution.Executor;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.project.Project;
import com.intellij.testIntegration.TestLocationProvider;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PhpUnitExecutionUtil {
  public static @NotNull ConsoleView createConsole(Project project, ProcessHandler processHandler, ExecutionEnvironment environment,
                                                   Executor executor, TestLocationProvider locationProvider) {
    List<Filter> filters = new CopyOnWriteArrayList<>();
    StringBuffer text = new StringBuffer();
    return new ConsoleView() {
      @Override
      public void addMessageFilter(@NotNull Filter filter) {
        filters.add(filter);
      }

      @Override
      public void print(@NotNull String s, @NotNull ConsoleViewContentType contentType) {
        text.append(s);
      }
    };
  }
}
