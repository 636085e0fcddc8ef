/*
 * Enter-key handler for a framework command input field: when the document carries the command
 * text field key and a non-default project is in context, Enter analyzes the typed text, records
 * it in history and runs the resolved command in a tool-window console; otherwise it delegates to
 * the wrapped handler. UserInputAnalyzer turns the text into an executable string by matching a
 * framework command or an alias and resolving macros. A non-directory-change command runs as a
 * background task that starts the process on a pooled thread and waits on a semaphore that
 * finishCommandExecution releases. Input with an error shows a popup, and pressing Enter again on
 * unchanged text within five seconds runs it anyway.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.editorActions.BaseEnterHandler;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.history.LocalHistory;
import com.intellij.history.LocalHistoryAction;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.content.ContentManager;
import com.intellij.util.concurrency.Semaphore;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;
import com.jetbrains.php.framework.ui.FrameworkUiUtils;

import java.awt.Dimension;
import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkEditorActionHandler extends BaseEnterHandler {
  private static final Logger LOG = Logger.getInstance(FrameworkEditorActionHandler.class);
  /**
   * Formats the finish time printed after a process ends as 24-hour hours, minutes and seconds.
   */
  @NonNls private static final SimpleDateFormat FINISH_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
  /**
   * Stored on the editor as the input text and the time its last error notice was shown; compared
   * by showErrorMessageAndBlockExecutionIfNeeded.
   */
  private static final Key<Pair<String, Long>> ERROR_MESSAGE_KEY = Key.create("errorMessageFroCommandLineToolInput");
  /**
   * A second Enter on the same erroneous text within this many milliseconds runs the command
   * instead of warning again.
   */
  private static final int ERROR_NOTIFICATION_TIMEOUT_IN_MILLIS = 5000;

  /**
   * Receives Enter whenever this handler does not apply or blocks execution.
   */
  private final EditorActionHandler myOriginalHandler;
  /**
   * The error popup currently shown, if any; cleared by cancelErrorPopup when the document
   * changes.
   */
  private JBPopup myErrorPopup;

  public FrameworkEditorActionHandler(EditorActionHandler originalHandler) {
    myOriginalHandler = originalHandler;
  }

  @Override
  public boolean isEnabledForCaret(@NotNull Editor editor, @NotNull Caret caret, DataContext dataContext) {
    // Enabled when either this handler applies to the command field or the wrapped handler is
    // enabled.
    return isEnterEnabled(editor, dataContext) || myOriginalHandler.isEnabled(editor, caret, dataContext);
  }

  private static boolean isEnterEnabled(Editor editor, DataContext dataContext) {
    // Only documents tagged with the text field key, which marks the command input, are handled
    // here.
    if (editor.getDocument().getUserData(FrameworkCompletionContributor.EDITOR_TEXT_FIELD_KEY) == null) {
      return false;
    }

    final Project project = CommonDataKeys.PROJECT.getData(dataContext);
    return project != null && !project.isDefault();
  }

  @Override
  public void executeWriteAction(Editor editor, Caret caret, DataContext dataContext) {
    final boolean isTest = ApplicationManager.getApplication().isUnitTestMode();

    if (!isEnterEnabled(editor, dataContext)) {
      executeNext(editor, caret, dataContext);
      return;
    }

    EditorTextField editorTextField = editor.getDocument().getUserData(FrameworkCompletionContributor.EDITOR_TEXT_FIELD_KEY);
    LOG.assertTrue(editorTextField != null);

    // Any edit after Enter dismisses the error popup, so a stale message never stays over changed
    // text.
    editor.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void documentChanged(final DocumentEvent event) {
        cancelErrorPopup();
      }
    });

    Project project = CommonDataKeys.PROJECT.getData(dataContext);
    assert project != null;

    final String userCommand = editor.getDocument().getText();
    UserInputAnalyzer userInputAnalyzer = new UserInputAnalyzer(userCommand, editor.getDocument(), dataContext, project);

    // Empty text is also non-executable but has no error message, so it is blocked without a popup
    // and Enter goes to the wrapped handler.
    if (!userInputAnalyzer.isExecutable) {
      final boolean block = showErrorMessageAndBlockExecutionIfNeeded(editor, isTest, editorTextField, userInputAnalyzer);
      if (block) {
        executeNext(editor, caret, dataContext);
        return;
      }
    }

    String commandToExecute = userInputAnalyzer.myCommandToExecute;
    // The history listener must already be attached to this editor; each run is recorded together
    // with its framework.
    FrameworkHistoryKeyListener historyKeyListener = editor.getUserData(FrameworkHistoryKeyListener.HISTORY_LISTENER_KEY);
    LOG.assertTrue(historyKeyListener != null);
    // The framework is null when the text matched no framework command, for example a plain shell
    // line or an alias.
    FrameworkDescription framework = userInputAnalyzer.myCommand == null ? null : userInputAnalyzer.myCommand.getFrameworkDescription();
    historyKeyListener.addNewExecutedCommand(userCommand, framework);

    executeCommandInToolwindow(
      project,
      commandToExecute,
      userCommand,
      FrameworkBundle.message("framework.run.console.action.running.command.0", commandToExecute)
    );

    // When the console is not in the tool window, the input lives in a popup stored on the
    // document, which is closed once the command has started.
    FrameworkCompletionContributor.destroyInfoPopup(editor);
    if (!isTest && !FrameworkDataService.isConsoleInToolWindow()) {
      JBPopup popup = editor.getDocument().getUserData(FrameworkRunConsoleAction.FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY);
      LOG.assertTrue(popup != null);
      popup.cancel();
    }
  }

  /**
   * @return true if command execution should be blocked
   */
  private boolean showErrorMessageAndBlockExecutionIfNeeded(Editor editor,
                                                            boolean isTest,
                                                            EditorTextField editorTextField,
                                                            UserInputAnalyzer userInputAnalyzer) {
    // Returns false only when there is an error message and the same text was warned about less
    // than 5000 ms ago; the stored notice is cleared so the next try warns again. Example: Enter
    // at t=0 shows the popup and stores (text, 0); Enter at t=3000 with unchanged text runs the
    // command; a first Enter at t=6000 would warn and restamp instead.
    if (userInputAnalyzer.myErrorMessage != null) {
      Pair<String, Long> previousNotification = editor.getUserData(ERROR_MESSAGE_KEY);
      if (previousNotification != null) {
        if (editorTextField.getText().equals(previousNotification.getFirst())) {
          if (System.currentTimeMillis() - previousNotification.getSecond() < ERROR_NOTIFICATION_TIMEOUT_IN_MILLIS) {
            editor.putUserData(ERROR_MESSAGE_KEY, null);
            return false;
          }
        }
      }

      editor.putUserData(ERROR_MESSAGE_KEY, Pair.create(editorTextField.getText(), System.currentTimeMillis()));
      if (!isTest) {
        // Avoids stacking a second popup while one is still open.
        if (myErrorPopup == null || myErrorPopup.isDisposed()) {
          showErrorPopup(editorTextField, userInputAnalyzer.myErrorMessage);
        }
      }
    }
    return true;
  }

  private static void executeCommandInToolwindow(@NotNull Project project, String commandToExecute, String tabTitle, String actionTitle) {
    final boolean isTest = ApplicationManager.getApplication().isUnitTestMode();

    // The tab is titled with the raw user text, while actionTitle names the background task and
    // the local history action.
    ToolWindow toolWindow = FrameworkUiUtils.getOrRegisterToolWindow(project);
    ContentManager contentManager = toolWindow.getContentManager();
    final FrameworkToolWindowComponent toolWindowComponent = FrameworkToolWindowComponent.getToolWindowComponent(contentManager);

    final FrameworkConsoleViewImpl consoleView = toolWindowComponent.getOrCreateAvailableConsole(project);

    if (!isTest) {
      toolWindowComponent.setSelectedComponent(consoleView.getComponent());

      toolWindowComponent.setOutputConsoleTabTitle(consoleView, tabTitle);

      if (FrameworkDataService.isConsoleInToolWindow()) {
        toolWindowComponent.setText(null);
      }
    }
    consoleView.printCommandStartSign();
    consoleView.scrollToEnd();

    if (!toolWindow.isVisible()) {
      toolWindow.show(null);
    }

    // Directory-change commands only update the working folder in-process, so no process or
    // progress bar is used.
    final boolean needToShowProgressBar = !FrameworkWorkingFolderService.isChangeDirectoryCommand(commandToExecute);
    if (needToShowProgressBar) {
      // Saves open documents first so the external process sees the latest edits on disk.
      FileDocumentManager.getInstance().saveAllDocuments();
      Task.Backgroundable task = new Task.Backgroundable(project, actionTitle, true, PerformInBackgroundOption.ALWAYS_BACKGROUND) {
        @Override
        public void run(@NotNull final ProgressIndicator indicator) {
          // The semaphore is taken before the process starts and released by
          // finishCommandExecution; the task thread polls it so cancellation can be observed.
          Semaphore done = new Semaphore();

          // Lets the pooled thread publish the process handler to the polling loop, which needs it
          // to destroy the process on cancel.
          final Ref<OSProcessHandler> handlerRef = new Ref<OSProcessHandler>();
          Runnable innerRunnable = () -> {
            // Groups file changes made by the command under the task title in local history;
            // skipped in unit tests.
            LocalHistoryAction localHistoryAction = isTest ? null : LocalHistory.getInstance().startAction(getTitle());

            try {
              runCommand(
                commandToExecute,
                handlerRef,
                consoleView,
                FrameworkWorkingFolderService.getInstance(project)
              );
            }
            catch (ExecutionException e) {
              // On failure the command and message are printed on the event thread in the task's
              // modality, then finishCommandExecution releases the semaphore so the task ends.
              ApplicationManager.getApplication().invokeLater(() -> {
                consoleView.print(commandToExecute + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
                consoleView.print(e.getMessage(), ConsoleViewContentType.ERROR_OUTPUT);
                consoleView.scrollToEnd();
                finishCommandExecution(localHistoryAction, done, toolWindowComponent, project);
              }, indicator.getModalityState());

              return;
            }

            OSProcessHandler processHandler = handlerRef.get();

            // All listeners are registered before startNotify at the end of this runnable, so none
            // of them misses early output or termination.
            consoleView.attachToProcess(processHandler);
            toolWindowComponent.addProcessHandler(processHandler, consoleView);
            if (!isTest) {
              VirtualFile projectRoot = null;
              VirtualFile baseDir = project.getBaseDir();
              LOG.assertTrue(baseDir != null);
              // The project root is re-resolved through the local file system and only used if it
              // is valid.
              VirtualFile file = LocalFileSystem.getInstance().findFileByPath(baseDir.getPath());
              if (file != null && file.isValid()) {
                projectRoot = file;
              }

              if (projectRoot != null) {
                final Runnable afterRefreshRunnable = () -> finishCommandExecution(localHistoryAction, done, toolWindowComponent, project);
                final VirtualFile finalProjectRoot = projectRoot;
                // After the process ends, the VFS is refreshed with VCS notified so generated
                // files show up, and only then is execution finished.
                processHandler.addProcessListener(new ProcessAdapter() {
                  @Override
                  public void processTerminated(@NotNull ProcessEvent event) {
                    // Skips the refresh when the project was closed while the process was running.
                    if (project.isDisposed()) {
                      return;
                    }

                    FrameworkGenerationVfsListener.performVfsRefreshNotifyingVcs(
                      project,
                      afterRefreshRunnable,
                      indicator.getModalityState(),
                      finalProjectRoot
                    );
                  }
                });
              }
            }

            processHandler.startNotify();
          };

          indicator.setIndeterminate(true);
          done.down();

          ApplicationManager.getApplication().executeOnPooledThread(innerRunnable);

          // Polls every 200 ms; on cancel it destroys the process and stops waiting once a handler
          // exists, but keeps waiting if cancelled before the handler was set.
          while (!done.waitFor(200)) {
            if (indicator.isCanceled()) {
              if (!handlerRef.isNull()) {
                handlerRef.get().destroyProcess();
                break;
              }
            }
          }
        }
      };
      task.queue();
    }
    else {
      // Synchronous path: echoes the directory command and prints the result returned by the
      // working folder service.
      consoleView.print(commandToExecute, ConsoleViewContentType.SYSTEM_OUTPUT);
      String output = FrameworkWorkingFolderService.getInstance(project).handleChangeDirectoryCommand(commandToExecute);
      consoleView.println(output, ConsoleViewContentType.SYSTEM_OUTPUT);
      if (FrameworkDataService.isConsoleInToolWindow()) {
        toolWindowComponent.requestFocusInEditor(project);
      }
    }
  }

  /**
   * Closes the local history action, releases the semaphore that keeps the background task alive,
   * and moves focus back to the input when the console is in the tool window.
   */
  private static void finishCommandExecution(@Nullable LocalHistoryAction localHistoryAction,
                                             Semaphore done,
                                             FrameworkToolWindowComponent toolWindowComponent,
                                             Project project) {
    if (localHistoryAction != null) {
      localHistoryAction.finish();
    }
    done.up();

    if (FrameworkDataService.isConsoleInToolWindow()) {
      toolWindowComponent.requestFocusInEditor(project);
    }
  }

  /**
   * Splits the text on spaces while keeping quoted parts together, then unquotes them. Example:
   * php "my app.php" -v gives [php, my app.php, -v], so php is the executable and the other two
   * are its arguments.
   */
  private static void runCommand(String commandToExecute,
                                 Ref<OSProcessHandler> handlerRef,
                                 @Nullable FrameworkConsoleViewImpl consoleView,
                                 FrameworkWorkingFolderService service) throws ExecutionException {
    List<String> commands = StringUtil.splitHonorQuotes(commandToExecute, ' ');
    final List<String> newCommands = new ArrayList<>(commands.size());
    for (String s : commands) {
      if (StringUtil.isQuotedString(s)) {
        newCommands.add(StringUtil.unquoteString(s));
      }
      else {
        newCommands.add(s);
      }
    }

    // The start time is taken before the process is created and is used by the printing listener
    // to report elapsed time.
    Ref<Long> startTimeHandler = new Ref<>();
    startTimeHandler.set(System.currentTimeMillis());

    ProcessListener processListener = null;
    if (consoleView != null) {
      processListener = createPrintingProcessListener(consoleView, startTimeHandler);
    }
    // The first token is the executable and the rest are its arguments. Input that splits into no
    // tokens is reported as an execution error.
    if (newCommands.isEmpty()) {
      throw new ExecutionException(FrameworkBundle.message("framework.execution.empty.command"));
    }
    String exePath = newCommands.remove(0);
    // The process runs in the working folder kept by the service; the handler is published through
    // the Ref for the caller.
    handlerRef.set(new FrameworkExecutionProcessCreator(exePath, newCommands, service.getWorkingFolder()).createProcessHandler());
    if (processListener != null) {
      handlerRef.get().addProcessListener(processListener);
    }
  }

  private void showErrorPopup(EditorTextField editorTextField, String errorText) {
    JComponent renderer = HintUtil.createErrorLabel(errorText);
    // The error label serves both as the popup content and as its preferred focus component.
    myErrorPopup = JBPopupFactory.getInstance().createComponentPopupBuilder(renderer, renderer).createPopup();

    Dimension preferredSize = renderer.getPreferredSize();
    // Moves the popup up by the label height so it sits just above the input field.
    myErrorPopup.show(new RelativePoint(editorTextField, new Point(0, -preferredSize.height)));
  }

  private void executeNext(Editor editor, Caret caret, DataContext dataContext) {
    // Enter is swallowed when the wrapped handler is not enabled.
    if (myOriginalHandler.isEnabled(editor, caret, dataContext)) {
      myOriginalHandler.execute(editor, caret, dataContext);
    }
  }

  /**
   * On termination prints the exit code with the finish time, then the elapsed milliseconds since
   * the recorded start.
   */
  private static ProcessAdapter createPrintingProcessListener(final FrameworkConsoleViewImpl consoleView,
                                                              final Ref<Long> startTimeHandler) {
    return new ProcessAdapter() {
      @Override
      public void processTerminated(@NotNull final ProcessEvent event) {
        final int exitCode = event.getExitCode();
        Date current = new Date();
        String date = FINISH_TIME_FORMAT.format(current);
        String message = FrameworkBundle.message("framework.process.finished.with.exit.code.0.at.1.n", exitCode, date);
        consoleView.println(message, ConsoleViewContentType.NORMAL_OUTPUT);
        // Example: a start time of 1000 and termination at 1750 print 750 ms.
        long executionTime = current.getTime() - startTimeHandler.get();
        consoleView.println(FrameworkBundle.message("framework.execution.time.0.ms.n", executionTime), ConsoleViewContentType.NORMAL_OUTPUT);
      }
    };
  }

  private void cancelErrorPopup() {
    if (myErrorPopup != null) {
      myErrorPopup.cancel();
      myErrorPopup = null;
    }
  }

  /**
   * Decides whether the typed text may run, the error to show if not, and the final command string
   * with aliases and macros resolved.
   */
  static class UserInputAnalyzer {
    public final boolean isExecutable;
    public final String myErrorMessage;
    public final String myCommandToExecute;
    public final FrameworkCommand myCommand;

    public UserInputAnalyzer(final String userText, @Nullable final Document document, final DataContext dataContext, final Project project) {
      FrameworkDataService dataService = FrameworkDataService.getInstance(project);

      final Editor editor = CommonDataKeys.EDITOR.getData(dataContext);
      FrameworkCurrentInputData inputData;
      // Without a document the input data is computed afresh; with one it is fetched from the
      // document and updated for the current text.
      if (document == null) {
        inputData = FrameworkCurrentInputData.countInputData(userText, dataService.getCommands());
      } else {
        inputData = FrameworkCurrentInputData.getOrUpdate(document, userText, dataService.getCommands());
      }

      myCommand = inputData.findCommand(true, false);
      // Empty text returns early with every field unset, which makes executeWriteAction block it
      // silently.
      if (userText.isEmpty()) {
        isExecutable = false;
        myErrorMessage = null;
        myCommandToExecute = null;
        return;
      }
      else if (myCommand == null || FrameworkUtils.isTextValid(userText, myCommand)) {
        isExecutable = true;
        myErrorMessage = null;
      }
      else {
        isExecutable = false;
        myErrorMessage = FrameworkUtils.getErrorMessage(userText, myCommand);
      }

      String tempCommandToExecute;
      if (myCommand == null) {
        tempCommandToExecute = userText;
        for (Map.Entry<String, String> aliasEntry : dataService.getAliasesAndInvokeTexts().entrySet()) {
          String alias = aliasEntry.getKey();
          // An alias matches only as a whole word, followed by the end of text or a space.
          // Example: alias sf with invocation text php app/console turns sf cache:clear into php
          // app/console cache:clear, while sfx is left unchanged. The first matching entry in the
          // map's iteration order wins.
          if (userText.startsWith(alias) && (userText.length() == alias.length() || userText.charAt(alias.length()) == ' ')) {
            // The alias is replaced as plain text by the invocation text.
            tempCommandToExecute = aliasEntry.getValue() + userText.substring(alias.length());
            break;
          }
        }
      }
      else {
        tempCommandToExecute = getCommandWithMacrosToExecute(userText, myCommand);
      }
      // Macros are resolved last, against the data context, for both the alias and the command
      // paths.
      myCommandToExecute = FrameworkUtils.resolveMacros(tempCommandToExecute, dataContext);
    }
  }

  private static String getCommandWithMacrosToExecute(final String userText, final FrameworkCommand command) {
    // For a command that may run without parameters but whose text is not valid, only the
    // invocation text plus tokens starting with a dash after the aliased text are kept. Example:
    // aliased text cc with invocation text php console cache:clear turns cc foo -v into php
    // console cache:clear -v.
    if (command.canBeUsedWithoutParameters() && !FrameworkUtils.isCommandTextValid(userText, command)) {
      String result = command.getInvocationBasicText();
      if (userText.startsWith(command.getAliasedBasicText())) {

        StringBuilder sb = new StringBuilder();
        sb.append(result);
        String optionsString = userText.substring(command.getAliasedBasicText().length());
        List<String> probableOptions = StringUtil.splitHonorQuotes(optionsString, ' ');
        for (String probableOption : probableOptions) {
          if (probableOption.startsWith("-")) {
            sb.append(" ").append(probableOption);
          }
        }
        return sb.toString();
      }
      return result;
    }

    String textToExecute = userText;
    // Replaces the aliased prefix with the invocation text; text not starting with that prefix is
    // dropped and only the bare invocation text is used.
    if (textToExecute.startsWith(command.getAliasedBasicText())) {
      textToExecute = command.getInvocationBasicText() + textToExecute.substring(command.getAliasedBasicText().length());
    } else {
      textToExecute = command.getInvocationBasicText();
    }

    if (!FrameworkUtils.containsMacro(command)) {
      return textToExecute;
    }

    // append default values for the parameters up to the last macro parameter
    int providedParams = FrameworkUtils.getParameterNumber(textToExecute.substring(command.getInvocationBasicText().length()));
    StringBuilder sb = new StringBuilder(textToExecute.trim());
    List<FrameworkCommand.Parameter> parameters = command.getParameters();
    for (int i = providedParams; i <= FrameworkUtils.lastMacroParameterIndex(command); i++) {
      FrameworkCommand.Parameter parameter = parameters.get(i);
      sb.append(" ").append(parameter.getDefaultValue());
    }
    return sb.toString();
  }

}
