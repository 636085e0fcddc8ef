// Stand-in for the host's ConsoleViewImpl: console text kept in memory, with the processes attached to it; the stand-in host creates no console editor.
package com.intellij.execution.impl;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.OccurenceNavigator;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsoleViewImpl extends JPanel implements ConsoleView, DataProvider, OccurenceNavigator {
  private final Project myProject;
  private final StringBuilder myText = new StringBuilder();
  private ProcessHandler myProcessHandler;
  private String myHelpId;

  public ConsoleViewImpl(@NotNull Project project, boolean viewer) {
    super(new BorderLayout());
    myProject = project;
  }

  public @Nullable Editor getEditor() {
    return null;
  }

  @Override
  public synchronized void print(@NotNull String text, @NotNull ConsoleViewContentType contentType) {
    // The content type is dropped and no added filter ever runs on the text, unlike the host's
    // console, which colours and links what it prints.
    myText.append(text);
  }

  private final java.util.List<com.intellij.execution.filters.Filter> myFilters = new java.util.concurrent.CopyOnWriteArrayList<>();

  @Override
  public void addMessageFilter(@NotNull com.intellij.execution.filters.Filter filter) {
    myFilters.add(filter);
  }

  @Override
  public void printHyperlink(@NotNull String hyperlinkText, @Nullable HyperlinkInfo info) {
    // The link info is ignored, so the text prints as plain output with no link, unlike the host's
    // console.
    print(hyperlinkText, ConsoleViewContentType.NORMAL_OUTPUT);
  }

  @Override
  public synchronized void clear() {
    myText.setLength(0);
  }

  public void foldImmediately() {
  }

  private final java.util.List<AnAction> myCustomActions = new java.util.ArrayList<>();

  public void addCustomConsoleAction(@NotNull AnAction action) {
    myCustomActions.add(action);
  }

  @Override
  public synchronized int getContentSize() {
    return myText.length();
  }

  @Override
  public void scrollTo(int offset) {
  }

  public void scrollToEnd() {
  }

  @Override
  public void attachToProcess(@NotNull ProcessHandler processHandler) {
    myProcessHandler = processHandler;
    processHandler.addProcessListener(new ProcessListener() {
      @Override
      public void onTextAvailable(@NotNull ProcessEvent event, @NotNull Key outputType) {
        print(event.getText(), outputType == ProcessOutputTypes.STDERR ? ConsoleViewContentType.ERROR_OUTPUT : ConsoleViewContentType.NORMAL_OUTPUT);
      }
    });
  }

  @Override
  public boolean isRunning() {
    return myProcessHandler != null && !myProcessHandler.isProcessTerminated();
  }

  @Override
  public void setHelpId(@NotNull String helpId) {
    myHelpId = helpId;
  }

  @Override
  public @NotNull JComponent getComponent() {
    return this;
  }

  @Override
  public AnAction @NotNull [] createConsoleActions() {
    return myCustomActions.toArray(new AnAction[0]);
  }

  @Override
  public @Nullable Object getData(@NotNull String dataId) {
    return CommonDataKeys.PROJECT.is(dataId) ? myProject : null;
  }

  /**
   * Always null here, where the host's console steps to the next hyperlink.
   */
  protected @Nullable OccurenceNavigator.OccurenceInfo calcNextOccurrence(int delta) {
    return null;
  }

  @Override
  public String getNextOccurenceActionName() {
    return "Next";
  }

  @Override
  public String getPreviousOccurenceActionName() {
    return "Previous";
  }

  @Override
  public void dispose() {
  }
}
