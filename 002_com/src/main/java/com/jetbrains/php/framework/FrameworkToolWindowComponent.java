/*
 * Builds the panel behind a tool window: a draggable tab strip of output consoles in the centre
 * and an optional command input field with a float button along the bottom. Ordinary consoles are
 * reused when idle or created on demand, and a single validation console tab is created lazily.
 * Callers register a process handler per console in a synchronized map. Closing a tab, closing the
 * tool window or pressing stop reads that map to decide whether to prompt, terminate or abort. The
 * tool window is unregistered once no input field, validation console or ordinary console is left.
 */
package com.jetbrains.php.framework;

import com.intellij.CommonBundle;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.ExporterToTextFile;
import com.intellij.ide.ui.UISettings;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.InplaceButton;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.tabs.TabInfo;
import com.intellij.ui.tabs.impl.JBTabsImpl;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.ui.FrameworkUiUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class FrameworkToolWindowComponent extends JPanel {
  /**
   * Used both as the help ID of every console and for the help action added to the ordinary
   * consoles' toolbars.
   */
  @NonNls private static final String CONSOLE_HELP_ID = "reference.tool.window.command.line.tools.console";
  /**
   * Tab titles longer than this are cut so the title, including the trailing "...", is exactly
   * this many characters.
   */
  private static final int MAX_TAB_TITLE_LENGTH = 30;
  @NonNls
  private static String DEFAULT_PATH = "consoleOutput.txt";
  /**
   * The order matters: the terminate dialogs read index 0 as terminate, 1 as close without
   * terminating and 2 as cancel.
   */
  private static final String[] OPTIONS = {
    FrameworkBundle.message("framework.tool.window.option.terminate.and.close"),
    FrameworkBundle.message("framework.tool.window.option.close.without.terminating"),
    FrameworkBundle.message("framework.tool.window.option.cancel.closing")
  };

  private static final Icon FLOAT_ICON = IconLoader.getIcon("/general/floating.png");

  private final JBTabsImpl myTabbedPane;
  private final JPanel myEditorPanel;
  private final EditorTextField myEditorTextField;
  /**
   * Null until getOrCreateValidationConsole runs, and reset to null when the validation tab is
   * closed.
   */
  private ConsoleView myValidateConsoleView;
  /**
   * Only ordinary (non-validation) consoles; the validation console is kept apart in
   * myValidateConsoleView.
   */
  private final List<FrameworkConsoleViewImpl> myConsoles = new ArrayList<FrameworkConsoleViewImpl>();
  /**
   * Entries are added by addProcessHandler and read by the close and stop paths; this class never
   * removes them.
   */
  private final Map<FrameworkConsoleViewImpl, ProcessHandler> myProcessHandlers = new HashMap<FrameworkConsoleViewImpl, ProcessHandler>();
  /**
   * Counts ordinary consoles ever added and is never decremented, so it can exceed
   * myConsoles.size() after tabs are closed.
   */
  private int myConsolesCount;


  public FrameworkToolWindowComponent(final Project project) {
    super(new BorderLayout());

    ActionManager actionManager = ActionManager.getInstance();
    // The project is passed as the parent disposable, so the tab strip lives as long as the
    // project.
    myTabbedPane = new JBTabsImpl(project, actionManager, IdeFocusManager.getInstance(project), project);
    myTabbedPane.setTabDraggingEnabled(true);
    add(myTabbedPane, BorderLayout.CENTER);

    final FrameworkDataService service = FrameworkDataService.getInstance(project);
    myEditorTextField = FrameworkUiUtils.createEditorField(project, FrameworkCommandHistoryList.getInstance(project));

    myEditorPanel = new JPanel(new BorderLayout());
    myEditorPanel.add(myEditorTextField, BorderLayout.CENTER);

    final JPanel floatButtonPanel = new JPanel(new BorderLayout());
    // Moves input out of the tool window: it flips the stored setting first, then reapplies
    // console settings and passes along the text typed so far.
    final InplaceButton floatButton = new InplaceButton(FrameworkBundle.message("framework.console.float.button.tip"), FLOAT_ICON, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        service.setConsoleInToolWindow(false);

        final String oldText = myEditorTextField.getText();
        FrameworkRunConsoleAction.applyConsoleSettings(project, oldText, true, false);
      }
    });
    floatButtonPanel.add(floatButton, BorderLayout.NORTH);
    myEditorPanel.add(floatButtonPanel, BorderLayout.EAST);

    // Whether the input field appears at start-up follows the stored setting; setTextFieldVisible
    // can change it later.
    myEditorPanel.setVisible(service.isConsoleInToolWindow());
    add(myEditorPanel, BorderLayout.SOUTH);

    // Makes the input field the default focus target whenever it is visible.
    MyDefaultFocusTraversalPolicy traversalPolicy = new MyDefaultFocusTraversalPolicy();
    setFocusTraversalPolicy(traversalPolicy);
  }

  /**
   * Creates an ordinary console with stop, export, close and help actions, adds it as a new tab
   * and builds its toolbar.
   */
  public FrameworkConsoleViewImpl createAndAddConsole(Project project, final String title) {
    FrameworkConsoleViewImpl consoleView = createConsoleView(project, false, true);
    addComponent(consoleView, title, true);
    installActions(consoleView);
    return consoleView;
  }

  /**
   * Adds the console's component as a tab. Only ordinary consoles are counted, tracked in
   * myConsoles and given a toolbar here; every tab gets a close action.
   */
  private void addComponent(FrameworkConsoleViewImpl consoleView, String title, final boolean isBasicConsole) {
    final JComponent component = consoleView.getComponent();
    // A one-pixel gray line on the top edge only, separating the console from the tab strip.
    component.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY));
    TabInfo info = new TabInfo(component);
    info.setText(title);
    // The TabInfo returned by addTab is the one the close action must later remove, so it replaces
    // the local instance.
    info = myTabbedPane.addTab(info);
    if (isBasicConsole) {
      myConsoles.add(consoleView);
      myConsolesCount++;
      myTabbedPane.setNavigationActionsEnabled(true);
      installActions(consoleView);
    }
    // A non-basic console is treated as the validation tab, which closes without asking about
    // processes.
    addCloseTabAction(info, consoleView, !isBasicConsole);
  }

  private void addCloseTabAction(TabInfo tabInfo, FrameworkConsoleViewImpl consoleView, boolean isValidationTab) {
    final DefaultActionGroup tabActions = new DefaultActionGroup();
    tabActions.add(new CloseTab(tabInfo, consoleView, isValidationTab));
    tabInfo.setTabLabelActions(tabActions, "unknown");
  }

  /**
   * Read-only view of the live list, so later additions and removals show through it.
   */
  protected List<FrameworkConsoleViewImpl> getConsoles() {
    return Collections.unmodifiableList(myConsoles);
  }

  /**
   * Because the count only grows, it numbers new console titles: the first console gets 0, the
   * second 1, and so on, even after tabs are closed.
   */
  protected int getConsolesCount() {
    return myConsolesCount;
  }

  protected boolean hasComponentInTabs(JComponent component) {
    return myTabbedPane.findInfo(component) != null;
  }


  /*
  * Focus EditorTextField when it is opened.
  */
  private class MyDefaultFocusTraversalPolicy extends DefaultFocusTraversalPolicy {
    @Override
    public Component getDefaultComponent(Container aContainer) {
      // While the input panel is hidden, focus falls back to the standard default for the
      // container.
      if (myEditorPanel.isVisible()) {
        return myEditorTextField;
      }
      return super.getDefaultComponent(aContainer);
    }
  }

  /*
* Selects a tab.
*/
  public void setSelectedComponent(Component component) {
    // Components that are not in any tab are ignored.
    final TabInfo info = myTabbedPane.findInfo(component);
    if (info != null) {
      myTabbedPane.select(info, true);
    }
  }

  public void setTextFieldVisible(boolean visible) {
    myEditorPanel.setVisible(visible);
  }

  public void setText(@Nullable String text) {
    myEditorTextField.setText(StringUtil.notNullize(text));
  }

  /**
   * Selects the whole text, then puts the caret at its end; the caret step is skipped when the
   * field has no editor yet.
   */
  public void selectAllAndMoveCaret() {
    myEditorTextField.selectAll();
    Editor editor = myEditorTextField.getEditor();
    if (editor != null) {
      editor.getCaretModel().moveToOffset(StringUtil.notNullize(myEditorTextField.getText()).length());
    }
  }

  /** Drops the input data kept on the input field's document, so it is computed afresh. */
  public void cleaEditorCache() {
    myEditorTextField.getDocument().putUserData(FrameworkCurrentInputData.INPUT_DATA_KEY, null);
  }

  public void requestFocusInEditor(Project project) {
    // The second argument forces the focus request even if the window is not active.
    IdeFocusManager.getInstance(project).requestFocus(myEditorTextField, true);
  }

  /**
   * Tab-label close button; for ordinary consoles it first asks about a still-running process,
   * then removes the tab.
   */
  private class CloseTab extends AnAction {
    private final TabInfo myTabInfo;
    private final FrameworkConsoleViewImpl myConsole;
    private final boolean isValidationTab;
    private final Icon myIcon = IconLoader.getIcon("/actions/close.png");
    private final Icon myHoveredIcon = IconLoader.getIcon("/actions/closeHovered.png");

    public CloseTab(TabInfo tabInfo, FrameworkConsoleViewImpl console, boolean isValidation) {
      myTabInfo = tabInfo;
      myConsole = console;
      isValidationTab = isValidation;
    }

    @Override
    public void update(final AnActionEvent e) {
      e.getPresentation().setIcon(myIcon);
      e.getPresentation().setHoveredIcon(myHoveredIcon);
      // The button shows only when the IDE-wide setting for tab close buttons is on.
      e.getPresentation().setVisible(UISettings.getInstance().SHOW_CLOSE_BUTTON);
    }

    public void actionPerformed(AnActionEvent e) {
      // A cancelled dialog leaves the tab open; the validation tab skips the process check.
      if (!isValidationTab) {
        if (!closeProcess(myConsole)) {
          return;
        }
      }
      myTabbedPane.removeTab(myTabInfo);
      // For the validation tab this removal finds nothing, since that console is never added to
      // myConsoles.
      myConsoles.remove(myConsole);
      if (isValidationTab) {
        myValidateConsoleView = null;
      }
      //Closes the tool window if there is nothing left to show.
      if (!myEditorPanel.isVisible() && myValidateConsoleView == null && myConsoles.isEmpty()) {
        ToolWindowManager.getInstance(myEditorTextField.getProject()).unregisterToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      }
    }
  }

  /**
   * Returns true when the tab may close: no handler, a finished process, or the user chose
   * terminate or leave running. Only "terminate" (index 0) destroys the process.
   */
  private synchronized boolean closeProcess(FrameworkConsoleViewImpl consoleView) {
    ProcessHandler handler = myProcessHandlers.get(consoleView);
    if (handler != null && !handler.isProcessTerminated()) {
      final int close = Messages.showYesNoCancelDialog(PlatformDataKeys.PROJECT.getData(consoleView),
                                                       FrameworkBundle.message("framework.tool.window.terminate.running.command"),
                                                       FrameworkBundle.message("framework.tool.window.message.title.command.line.tool"),
                                                       OPTIONS[0], OPTIONS[1], OPTIONS[2],Messages.getQuestionIcon());
      if (close == 0) {
        handler.destroyProcess();
      }
      // Index 2 is the cancel option, so only cancelling keeps the tab open.
      return close != 2;
    }
    return true;
  }

  public synchronized void addProcessHandler(ProcessHandler handler, FrameworkConsoleViewImpl consoleView) {
    myProcessHandlers.put(consoleView, handler);
  }

  /**
   * Asks at most once, at the first still-running process, and applies that one answer to every
   * running process in the map. Returns false only when the user cancels.
   */
  public synchronized boolean tryToCloseProcesses() {
    Boolean close = null;
    for (Map.Entry<FrameworkConsoleViewImpl, ProcessHandler> entry : myProcessHandlers.entrySet()) {
      ProcessHandler handler = entry.getValue();
      if (handler != null && !handler.isProcessTerminated()) {
        // close stays null until a running process is met, so with nothing running no dialog
        // appears and the method returns true.
        if (close == null) {
          final int closeIndex = Messages.showYesNoCancelDialog(PlatformDataKeys.PROJECT.getData(entry.getKey()),
                                                                FrameworkBundle.message("framework.tool.window.terminate.all.running.commands"),
                                                                FrameworkBundle.message("framework.tool.window.message.title.command.line.tool"),
                                                                OPTIONS[0], OPTIONS[1], OPTIONS[2], Messages.getQuestionIcon());
          if (closeIndex == 2) {
            return false;
          }
          else {
            // Choosing "close without terminating" (index 1) sets close to false, and the
            // remaining processes keep running.
            close = closeIndex == 0;
          }
        }
        if (close) {
          handler.destroyProcess();
        }
      }
    }
    return true;
  }

  /**
   * Toolbar action on each ordinary console that unregisters the whole tool window, but only if
   * the process prompt is not cancelled.
   */
  private class CloseToolWindowAction extends AnAction implements DumbAware {

    public CloseToolWindowAction() {
      super(CommonBundle.message("action.close"), FrameworkBundle.message("framework.close.action.name.close.tool.window"),
            IconLoader.getIcon("/actions/cancel.png"));
    }

    public void actionPerformed(AnActionEvent e) {
      if (tryToCloseProcesses()) {
        ToolWindowManager.getInstance(PlatformDataKeys.PROJECT.getData(e.getDataContext()))
          .unregisterToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      }
    }
  }

  /*
  * Selects validation tab.
  */
  public void showValidationTab() {
    if (myValidateConsoleView != null) {
      // The validation tab may already be closed by the user while the field still holds its
      // console, so a missing tab is tolerated.
      TabInfo info = myTabbedPane.findInfo(myValidateConsoleView.getComponent());
      if (info != null) {
        myTabbedPane.select(info, true);
      }
    }
  }

  @Nullable
  public ConsoleView getValidateConsoleView() {
    return myValidateConsoleView;
  }

  /**
   * Sets the tab title to the command and keeps the full command as the tooltip; consoles without
   * a tab are left alone.
   */
  public void setOutputConsoleTabTitle(FrameworkConsoleViewImpl consoleView, final String commandToExecute) {
    TabInfo info = myTabbedPane.findInfo(consoleView.getComponent());
    if (info != null) {
      // For example, a 35-character command becomes its first 27 characters plus "...", 30 in all;
      // a command of exactly 30 is kept whole.
      final String title = (commandToExecute.length() > MAX_TAB_TITLE_LENGTH) ? commandToExecute.substring(0,
                                                                                                           MAX_TAB_TITLE_LENGTH -
                                                                                                           "...".length()) + "..." : commandToExecute;
      info.setText(title);
      info.setTooltipText(commandToExecute);
    }
  }


  /**
   * Expects the tool window to hold exactly one content whose component is this panel; with
   * assertions disabled a wrong setup fails at the cast.
   */
  public static FrameworkToolWindowComponent getToolWindowComponent(ContentManager contentManager) {
    final Content[] contents = contentManager.getContents();
    assert contents.length == 1;
    JComponent component = contents[0].getComponent();
    assert component instanceof FrameworkToolWindowComponent;
    return (FrameworkToolWindowComponent)component;
  }

  /**
   * The viewer flag is true only for the validation console; extra actions are added only for
   * ordinary consoles.
   */
  private FrameworkConsoleViewImpl createConsoleView(Project project, boolean viewer, boolean createExtraActions) {
    FrameworkConsoleViewImpl consoleView = new FrameworkConsoleViewImpl(project, viewer);
    consoleView.setHelpId(CONSOLE_HELP_ID);
    if (createExtraActions) {
      setExtraActions(consoleView);
    }
    return consoleView;
  }

  /**
   * The stop action is set separately from the custom actions, which are appended in the order
   * export, close tool window, help.
   */
  private void setExtraActions(FrameworkConsoleViewImpl consoleView) {
    consoleView.setStopProcessAction(new StopExecutionAction(consoleView));
    consoleView.addCustomConsoleAction(getExportToTextFileAction(consoleView));
    consoleView.addCustomConsoleAction(new CloseToolWindowAction());
    consoleView.addCustomConsoleAction(CommonActionsManager.getInstance().createHelpAction(CONSOLE_HELP_ID));
  }

  /**
   * Exports the console's whole document text and remembers the chosen path for the next export;
   * there is no settings editor, so the listener methods do nothing.
   */
  private static AnAction getExportToTextFileAction(final FrameworkConsoleViewImpl consoleView) {
    return CommonActionsManager.getInstance().createExportToTextFileAction(new ExporterToTextFile() {
      @Nullable
      public JComponent getSettingsEditor() {
        return null;
      }

      public void addSettingsChangedListener(ChangeListener listener) throws TooManyListenersException {
      }

      public void removeSettingsChangedListener(ChangeListener listener) {
      }

      public String getReportText() {
        // The editor is looked up through the console component's data context; with no editor the
        // export text is empty.
        final Editor editor = PlatformDataKeys.EDITOR.getData(consoleView);
        return editor == null ? "" : editor.getDocument().getText();
      }

      public String getDefaultFilePath() {
        return DEFAULT_PATH;
      }

      public void exportedTo(final String filePath) {
        // Overwrites the shared static default, affecting later exports from any console.
        DEFAULT_PATH = filePath;
      }

      public boolean canExport() {
        return true;
      }
    });
  }


  /**
   * Returns the existing validation console or creates one as an extra tab; it has no extra
   * actions and is not counted with the ordinary consoles.
   */
  public ConsoleView getOrCreateValidationConsole(Project project) {
    if (myValidateConsoleView != null) {
      return myValidateConsoleView;
    }
    FrameworkConsoleViewImpl errorConsoleView = createConsoleView(project, true, false);
    addComponent(errorConsoleView, FrameworkBundle.message("framework.console.tab.title.validation"), false);
    myValidateConsoleView = errorConsoleView;
    return errorConsoleView;
  }

  /**
   * Collects the console's own actions into a toolbar and docks it on the console's west edge.
   */
  private static void installActions(final FrameworkConsoleViewImpl consoleView) {
    final DefaultActionGroup group = new DefaultActionGroup();
    for (AnAction action : consoleView.createConsoleActions()) {
      group.add(action);
    }
    // The false argument makes the toolbar vertical, which suits the west edge; the target
    // component makes its actions take their data from this console.
    final ActionToolbar tb = ActionManager.getInstance().createActionToolbar("unknown", group, false);
    tb.setTargetComponent(consoleView.getComponent());
    consoleView.add(tb.getComponent(), BorderLayout.WEST);
  }

  /**
   * Toolbar button that kills the process registered for its console in myProcessHandlers.
   */
  private class StopExecutionAction extends AnAction {
    private final FrameworkConsoleViewImpl myConsole;

    public StopExecutionAction(FrameworkConsoleViewImpl console) {
      super(FrameworkBundle.message("framework.stop.action.name"),
            FrameworkBundle.message("framework.stop.execution.description"), IconLoader.getIcon("/actions/suspend.png"));
      myConsole = console;
    }

    @Override
    public void update(AnActionEvent e) {
      // Enabled only while the console reports it is running, independent of whether a handler is
      // registered.
      e.getPresentation().setEnabled(myConsole.isRunning());
    }

    public void actionPerformed(AnActionEvent e) {
      ProcessHandler handler = myProcessHandlers.get(myConsole);
      if (handler != null && !handler.isProcessTerminated()) {
        handler.destroyProcess();
      }
    }
  }

  /**
   * Picks the first tracked console that is still usable and idle, so commands reuse old tabs
   * before new ones are opened.
   */
  public FrameworkConsoleViewImpl getOrCreateAvailableConsole(Project project) {
    final List<FrameworkConsoleViewImpl> consoleViewList = getConsoles();
    FrameworkConsoleViewImpl availableConsoleView = null;
    assert consoleViewList != null;
    for (FrameworkConsoleViewImpl consoleView : consoleViewList) {
      // A console counts as usable only if it is not disposed and its component is still in a tab;
      // running consoles are skipped.
      if (!Disposer.isDisposed(consoleView) && hasComponentInTabs(consoleView.getComponent())) {
        if (!consoleView.isRunning()) {
          availableConsoleView = consoleView;
          break;
        }
      }
    }
    if (availableConsoleView == null) {
      // The title number comes from getConsolesCount before this call increments it.
      availableConsoleView =
        createAndAddConsole(project, FrameworkBundle.message("framework.console.tab.title.commands.output.0", getConsolesCount()));
    }
    return availableConsoleView;
  }
}
