// Stand-in for the host's AnalyzeStacktraceUtil: the stack trace filters registered for projects.
package com.intellij.unscramble;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class AnalyzeStacktraceUtil {
  public static final ProjectFilters EP_NAME = new ProjectFilters("com.intellij.analyzeStacktraceFilter");

  public static final class ProjectFilters {
    private final ExtensionPointName<Filter> myName;

    ProjectFilters(@NotNull String name) {
      myName = ExtensionPointName.create(name);
    }

    public @NotNull List<Filter> getExtensions(@NotNull Project project) {
      // The project is ignored here; the host reads that project's extensions.
      return myName.getExtensionList();
    }
  }
}
