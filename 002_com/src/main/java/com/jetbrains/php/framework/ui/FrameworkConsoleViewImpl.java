/*
 * Console view for command-line framework tools that marks where each command starts in the output
 * and lets next/previous-occurrence navigation jump between those marks. printCommandStartSign
 * prints a prefix and puts a highlighter tied to a hyperlink over it, and calcNextOccurrence walks
 * those hyperlink highlighters. Unless the console is a read-only viewer, it adds stop, export,
 * close and help actions to the inherited ones. The exporter built in the constructor serves both
 * the toolbar export action and getData, and it remembers the last export path per project.
 * installActions builds a vertical toolbar from createConsoleActions and docks it on the west
 * side.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.CommonBundle;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.impl.EditorHyperlinkSupport;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.OSProcessManager;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.ExporterToTextFile;
import com.intellij.ide.OccurenceNavigator;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowManager;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkToolWindowComponent;

import java.awt.BorderLayout;
import java.io.File;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class FrameworkConsoleViewImpl extends ConsoleViewImpl {
  @NonNls private static final String CONSOLE_HELP_ID = "reference.tool.window.command.line.tools.console";
  @NonNls private static final String CONSOLE_EXPORT_PATH_ID = "command.line.tools.console.export.path";
  @NonNls private static final String INITIAL_DEFAULT_PATH = "consoleOutput.txt";
  /**
   * After the stop action kills the process tree, it waits this long for the process to end before
   * it forces it down with destroyProcess.
   */
  private static final long KILLING_PROCESS_TIMEOUT_IN_MILLISECONDS = 3000L;
  /**
   * Markup layer for the highlighters that mark where a command starts.
   */
  private static final int COMMANDS_LAYER = 5880;
  private static final String COMMAND_LINE_BEGINNING = FrameworkBundle.message("framework.console.command.line.prefix", "");
  /**
   * Link target that does nothing. Attaching it to the prefix highlighter lets the hyperlink-based
   * occurrence navigation stop there, while clicking the prefix has no effect.
   */
  private static final HyperlinkInfo EMPTY_HYPERLINK_INFO = new HyperlinkInfo() {
    @Override
    public void navigate(Project project) {
    }
  };

  private final FrameworkToolWindowComponent myToolWindowComponent;
  /**
   * Set only when the console is not a viewer, and read by createConsoleActions to decide whether
   * to add the extra toolbar actions.
   */
  private final boolean myCreateExtraActions;
  private final ExporterToTextFile myToFileExporter;

  public FrameworkConsoleViewImpl(Project project, boolean viewer, FrameworkToolWindowComponent parent) {
    super(project, viewer);
    myToolWindowComponent = parent;
    myCreateExtraActions = !viewer;
    setHelpId(CONSOLE_HELP_ID);
    myToFileExporter = new ExporterToTextFile() {
      @NotNull
      @Override
      public String getReportText() {
        // The export holds the whole console document, or an empty string when no editor is
        // available.
        Editor editor = CommonDataKeys.EDITOR.getData(FrameworkConsoleViewImpl.this);
        return editor == null ? "" : editor.getDocument().getText();
      }

      @NotNull
      @Override
      public String getDefaultFilePath() {
        PropertiesComponent component = PropertiesComponent.getInstance(project);
        String path = component.getValue(CONSOLE_EXPORT_PATH_ID);
        // With no saved path, the default is the project base directory plus consoleOutput.txt,
        // for example base "/work/app" gives "/work/app" + separator + "consoleOutput.txt". A
        // project without a base path gives an empty string.
        if (path == null) {
          path = project.getBasePath();
          return path == null ? "" : path + File.separator + INITIAL_DEFAULT_PATH;
        }
        else {
          return path;
        }
      }

      @Override
      public void exportedTo(@NotNull String filePath) {
        PropertiesComponent component = PropertiesComponent.getInstance(project);
        // Saves the chosen path so that getDefaultFilePath offers it the next time.
        component.setValue(CONSOLE_EXPORT_PATH_ID, filePath);
      }

      @Override
      public boolean canExport() {
        return true;
      }
    };
  }

  /**
   * Prints the command prefix on a new line and covers it with a hyperlink highlighter, so
   * navigation can find it as a command boundary.
   */
  public void printCommandStartSign() {
    // Flushes pending output first so that it lands before the prefix.
    flushDeferredText();
    final String text = "\n" + COMMAND_LINE_BEGINNING;
    print(text, ConsoleViewContentType.SYSTEM_OUTPUT);
    int newSize = getContentSize();
    // The text must be in the document before a highlighter can cover its offsets. The range skips
    // the leading newline: if the size is 100 and the text has 11 chars, the range is 90..100.
    flushDeferredText();
    TextAttributes textAttributes = ConsoleViewContentType.SYSTEM_OUTPUT.getAttributes();

    Editor editor = CommonDataKeys.EDITOR.getData(this);
    // Needs the console editor to exist. The highlighter cannot be placed without it.
    assert editor != null;

    RangeHighlighter highlighter = editor.getMarkupModel().addRangeHighlighter(newSize - text.length() + 1, newSize, COMMANDS_LAYER,
                                                                               textAttributes, HighlighterTargetArea.EXACT_RANGE);
    EditorHyperlinkSupport.associateHyperlink(highlighter, EMPTY_HYPERLINK_INFO);
  }

  @Override
  protected OccurenceNavigator.OccurenceInfo calcNextOccurrence(int delta) {
    Editor editor = CommonDataKeys.EDITOR.getData(this);
    assert editor != null;

    // Steps through the hyperlink highlighters in the editor, including the command marks, and
    // scrolls to the start of the one it finds.
    return EditorHyperlinkSupport.getNextOccurrence(editor, delta,
                                                    range -> scrollTo(((RangeHighlighter)range).getStartOffset()));
  }

  @Override
  public String getNextOccurenceActionName() {
    return FrameworkBundle.message("framework.next.action.name.to.next.command");
  }

  @Override
  public String getPreviousOccurenceActionName() {
    return FrameworkBundle.message("framework.previous.action.name.to.previous.command");
  }

  @NotNull
  @Override
  public AnAction[] createConsoleActions() {
    AnAction[] oldActions = super.createConsoleActions();
    // Extra layout: stop at index 0, the inherited actions at 1..n, then export, close and help at
    // n+1..n+3. That makes n+4 slots in total.
    if (myCreateExtraActions) {
      AnAction[] newActions = new AnAction[oldActions.length + 4];
      newActions[0] = new StopExecutionAction();

      ExporterToTextFile exporterToTextFile = myToFileExporter;
      AnAction toTextFileAction = CommonActionsManager.getInstance().createExportToTextFileAction(exporterToTextFile);
      toTextFileAction.getTemplatePresentation().setDescription(FrameworkBundle.message("framework.console.export.action.description"));
      newActions[oldActions.length + 1] = toTextFileAction;

      newActions[oldActions.length + 2] = new CloseToolWindowAction();

      AnAction helpAction = CommonActionsManager.getInstance().createHelpAction(CONSOLE_HELP_ID);
      helpAction.getTemplatePresentation()
        .setDescription(FrameworkBundle.message("framework.console.help.action.description"));
      newActions[oldActions.length + 3] = helpAction;

      // Fills the slots left open between the stop action and the export action.
      System.arraycopy(oldActions, 0, newActions, 1, oldActions.length);
      return newActions;
    }
    else {
      return oldActions;
    }
  }

  @Override
  public Object getData(String dataId) {
    // Offers the same exporter under the platform's export key, so export commands that use data
    // lookup reach this console's text.
    if (PlatformDataKeys.EXPORTER_TO_TEXT_FILE.is(dataId)) {
      return myToFileExporter;
    }
    return super.getData(dataId);
  }

  /**
   * The toolbar is vertical because horizontal is passed as false. Its target component makes
   * action data lookups resolve against this console.
   */
  void installActions() {
    final DefaultActionGroup group = new DefaultActionGroup() {
      @Override
      public boolean isDumbAware() {
        return true;
      }
    };

    AnAction[] actions = createConsoleActions();
    for (AnAction action : actions) {
      group.add(action);
    }

    final ActionToolbar tb = ActionManager.getInstance().createActionToolbar("PhpFrameworkConsole", group, false);
    tb.setTargetComponent(getComponent());
    add(tb.getComponent(), BorderLayout.WEST);
  }

  /**
   * Adds a trailing newline to the text and prints it as one call.
   */
  public void println(@NotNull final String text, @NotNull final ConsoleViewContentType contentType) {
    super.print(text + "\n", contentType);
  }

  private class CloseToolWindowAction extends AnAction implements DumbAware {
    public CloseToolWindowAction() {
      super(CommonBundle.message("action.close"), FrameworkBundle.message("framework.close.action.name.close.tool.window"), AllIcons.Actions.Cancel);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      // Closes nothing if the tool window component refuses to end its processes. Otherwise it
      // unregisters the whole framework tool window.
      if (myToolWindowComponent.tryToCloseProcesses()) {
        Project project = e.getProject();
        if (project == null) {
          return;
        }
        ToolWindowManager.getInstance(project).unregisterToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      }
    }
  }

  private class StopExecutionAction extends AnAction {
    public StopExecutionAction() {
      super(FrameworkBundle.message("framework.stop.action.name"), FrameworkBundle.message(
        "framework.stop.execution.description"), AllIcons.Actions.Suspend);
    }

    @Override
    public void update(AnActionEvent e) {
      // Enabled only while the console reports a running process.
      e.getPresentation().setEnabled(isRunning());
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      // The handler is looked up for this console. An absent or already terminated process makes
      // the action a no-op.
      OSProcessHandler handler = myToolWindowComponent.getProcessHandler(FrameworkConsoleViewImpl.this);
      if (handler == null || handler.isProcessTerminated()) {
        return;
      }
      OSProcessManager.getInstance().killProcessTree(handler.getProcess());
      // destroyProcess runs only when the killed process tree has not ended within the timeout.
      if (!handler.waitFor(KILLING_PROCESS_TIMEOUT_IN_MILLISECONDS)) {
        handler.destroyProcess();
      }
    }
  }
}
