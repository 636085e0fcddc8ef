// Stand-in for the host's ConsoleView: a run console with its output filters.
package com.intellij.execution.ui;

import com.intellij.execution.filters.Filter;
import org.jetbrains.annotations.NotNull;

public interface ConsoleView {
  void addMessageFilter(@NotNull Filter filter);

  void print(@NotNull String text, @NotNull ConsoleViewContentType contentType);
}
