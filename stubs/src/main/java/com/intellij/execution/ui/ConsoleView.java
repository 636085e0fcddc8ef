// Stand-in for the host's ConsoleView.
package com.intellij.execution.ui;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import javax.swing.JComponent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConsoleView extends Disposable, com.intellij.openapi.ui.ComponentContainer {
  void print(@NotNull String text, @NotNull ConsoleViewContentType contentType);

  void addMessageFilter(@NotNull com.intellij.execution.filters.Filter filter);

  void printHyperlink(@NotNull String hyperlinkText, @Nullable HyperlinkInfo info);

  void clear();

  void scrollTo(int offset);

  void attachToProcess(@NotNull ProcessHandler processHandler);

  boolean isRunning();

  int getContentSize();

  void setHelpId(@NotNull String helpId);

  @NotNull JComponent getComponent();

  AnAction @NotNull [] createConsoleActions();
}
