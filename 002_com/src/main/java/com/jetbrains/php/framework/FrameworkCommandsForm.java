/*
 * Builds a settings panel for the command-line tools of PHP frameworks: a validating table of
 * framework description files, and a choice between showing the console in a popup or in a tool
 * window. The constructor fills the table from FrameworkDataService, and the host calls
 * isModified, apply and reset against that service. Adding a row asks the user for a provider,
 * then loads its commands through loadCommands, which runs most providers under a cancellable
 * progress dialog and reports errors in dialogs or balloons. Frameworks made by the custom
 * provider are queued in myFrameworksToOpenInEditor, and their description files are opened in
 * editors after the next apply.
 */
package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.HyperlinkLabel;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.AbstractTableCellEditor;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ValidatingTableEditor;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.custom.CustomUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.Nullable;

public class FrameworkCommandsForm {
  /**
   * The logger category is the class name prefixed with "#".
   */
  private static final Logger LOG = Logger.getInstance("#" + FrameworkCommandsForm.class.getName());

  public static final Icon SHOW_IN_EDITOR_ICON = IconLoader.getIcon("/objectBrowser/showEditorHighlighting.png");

  private final Project myProject;
  private JPanel myMainPanel;
  private JPanel myTableEditorPanel;
  private JRadioButton myPopupRadioButton;
  private JRadioButton myToolWindowRadioButton;
  /**
   * Holds the rows being edited; apply and isModified read its items, and reset replaces its
   * model.
   */
  private final ValidatingTableEditor<FrameworkDataService.FrameworkFileData> myTableEditor;
  /**
   * Frameworks created through the custom provider since the last apply or reset; apply opens
   * their description files and then empties the list.
   */
  private final List<FrameworkConfigurationDescription> myFrameworksToOpenInEditor;
  /**
   * Column order in the table is enabled flag, alias, then invocation text, and reset reuses the
   * same array.
   */
  private final ColumnInfo<FrameworkDataService.FrameworkFileData, Object>[] myColumnInfos;

  public FrameworkCommandsForm(Project project) {
    // setupUI must run first because it creates myTableEditorPanel, which the table editor is
    // added to below and which the action's balloons are centred on.
    setupUI();
    myFrameworksToOpenInEditor = new ArrayList<FrameworkConfigurationDescription>();
    myColumnInfos = new ColumnInfo[] {
      new EnabledColumnInfo(),
      new AliasColumnInfo(),
      new InvocationColumnInfo()
    };
    myProject = project;
    AnActionButton actionListener = new AnActionButton(FrameworkBundle.message("framework.commands.form.show.in.editor"), SHOW_IN_EDITOR_ICON) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        // Opens the description files of the selected rows, looking each up by its stored file
        // name in the descriptions directory.
        List<FrameworkDataService.FrameworkFileData> selectedItems = myTableEditor.getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {
          FileEditorManager fileEditorManager = FileEditorManager.getInstance(myProject);
          VirtualFile descriptionsDir = FrameworkDataService.getDescriptionsDir(myProject, false);
          // The directory is looked up with false as the second argument, so a null result means
          // no description file exists yet and nothing can be opened.
          if (descriptionsDir == null) { //there is no framework description files
            JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(FrameworkBundle.message("framework.commands.form.no.files.created.yet."),
              MessageType.INFO,
              null).
              setShowCallout(false).
              createBalloon().showInCenterOf(myTableEditorPanel);
            return;
          }
          List<String> unopenedFiles = new ArrayList<String>();
          for (FrameworkDataService.FrameworkFileData selectedItem : selectedItems) {
            VirtualFile fileToOpen = descriptionsDir.findChild(selectedItem.getFileName());
            if (fileToOpen == null) {
              unopenedFiles.add(selectedItem.getFileName());
            }
            else {
              // Opens without moving focus to the editor, so the settings dialog stays in front.
              fileEditorManager.openFile(fileToOpen, false);
            }
          }
          // Missing names are joined with ", " and given a trailing space before being put into
          // the message; for example a.xml and b.xml become "a.xml, b.xml ".
          if (!unopenedFiles.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (String unopenedFile : unopenedFiles) {
              if (!isFirst) {
                sb.append(", ");
              }
              isFirst = false;
              sb.append(unopenedFile);
            }
            JBPopupFactory.getInstance()
              .createHtmlTextBalloonBuilder(FrameworkBundle.message("framework.commands.form.0.not.created.yet.", sb.append(" ").toString()),
                                            MessageType.INFO, null).setShowCallout(false).createBalloon()
            .showInCenterOf(myTableEditorPanel);
          }
        }
        else {
          JBPopupFactory.getInstance()
            .createHtmlTextBalloonBuilder(FrameworkBundle.message("framework.commands.form.no.frameworks.selected"), MessageType.INFO, null)
            .setShowCallout(false).createBalloon()
            .showInCenterOf(myTableEditorPanel);
        }
      }
    };
    // The action above becomes the table editor's extra toolbar button.
    myTableEditor = new FrameworkValidatingTableEditor(actionListener);
    myTableEditorPanel.add(myTableEditor.getContentPane(), BorderLayout.CENTER);
    FrameworkDataService dataService = FrameworkDataService.getInstance(project);
    // The service is initialized before cloneData so the first model reflects its loaded state;
    // the edited rows reach the service only through loadChanged in apply.
    dataService.initialize();
    List<FrameworkDataService.FrameworkFileData> data = dataService.cloneData();
    myTableEditor.setModel(myColumnInfos, data);
    // Column reordering is off, so column positions always match the order of myColumnInfos.
    myTableEditor.setColumnReorderingAllowed(false);
  }

  /**
   * The two radio buttons share a ButtonGroup, so the tool-window button alone decides the answer;
   * a selected popup button means false.
   */
  private boolean showConsoleInToolWindow() {
    return myToolWindowRadioButton.isSelected();
  }

  private void setShowConsoleInToolwindow(boolean show) {
    myPopupRadioButton.setSelected(!show);
    myToolWindowRadioButton.setSelected(show);
  }

  @Nullable
  private <UserData> FrameworkConfigurationDescription loadCommands(final FrameworkDescriptionProvider<UserData> provider) {
    UserData path;
    try {
      // Asking the provider for its user data may show UI; a user cancel there ends the add
      // quietly.
      path = provider.getFrameworkUserData(myProject);
    }
    catch (RunCanceledByUserException e) {
      return null;
    }
    // The custom provider is called directly on the current thread instead of under a progress
    // dialog, and its result is queued so apply can open the new description file.
    if (provider == CustomUtils.DESCRIPTION_PROVIDER) {
      try {
        FrameworkConfigurationDescription framework = provider.getFrameworkData(path, myProject);
        myFrameworksToOpenInEditor.add(framework);
        return framework;
      }
      catch (ExecutionException e) {
        LOG.error("CustomUtils.DESCRIPTION_PROVIDER mustn't throw ExecutionException in getFrameworkData(CustomFrameworkData path).");
        return null;
      }
      catch (FrameworkDescriptionProvider.FrameworkParseException e) {
        LOG.error("CustomUtils.DESCRIPTION_PROVIDER mustn't throw FrameworkDescriptionProvider.FrameworkParseException in getFrameworkData(CustomFrameworkData path).");
        return null;
      }
    }

    CommandsLoader<UserData> loader = new CommandsLoader<UserData>(provider, path);
    // Runs the loader under a modal, cancellable progress dialog and waits; false means the user
    // cancelled, and the loader's fields are read only after it returns.
    boolean success = ProgressManager.getInstance().runProcessWithProgressSynchronously(loader, FrameworkBundle
                                                  .message("framework.settings.loading.framework.commands", provider.getFrameworkName()), true, null);
    if (!success) {
      return null;
    }
    // A failure to run the tool is shown as an error dialog carrying the exception's message.
    if (loader.myErrorMessage != null) {
      Messages.showErrorDialog(myProject, FrameworkBundle.message("framework.settings.failed.to.load.commands", loader.myErrorMessage),
        FrameworkBundle.message("framework.commands.form.messages.title.command.line.tools"));
      return null;
    }
    if (loader.myParseException != null) {
      // A local dialog for parse failures: it states that the command output could not be parsed,
      // offers a Details link and has only an OK button.
      class ParseExceptionDialogWrapper extends DialogWrapper {
        private JPanel myMainPanel;

        protected ParseExceptionDialogWrapper(final FrameworkDescriptionProvider.FrameworkParseException exception) {
          super(myProject, true);
          setTitle(FrameworkBundle.message("framework.commands.form.error.message.title.add.framework"));
          myMainPanel = new JPanel();
          myMainPanel.add(new JLabel(FrameworkBundle.message("framework.commands.form.failed.to.parse.command.output")));
          HyperlinkLabel hyperlinkLabel = new HyperlinkLabel(FrameworkBundle.message("framework.commands.form.details"));
          myMainPanel.add(hyperlinkLabel);
          hyperlinkLabel.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(final HyperlinkEvent e) {
              // Each click of the Details link opens a new FailedToParseDialog for the same
              // exception.
              FailedToParseDialog failedToParseDialog = new FailedToParseDialog(exception, myProject);
              failedToParseDialog.show();
            }
          });

          // DialogWrapper needs init() after the panel fields are set, because init calls
          // createCenterPanel.
          init();
        }

        protected JComponent createCenterPanel() {
          return myMainPanel;
        }

        @Override
        protected Action[] createActions() {
          return new Action[]{
            getOKAction()
          };
        }
      }
      DialogWrapper dialogWrapper = new ParseExceptionDialogWrapper(loader.myParseException);
      dialogWrapper.show();
      return null;
    }
    FrameworkConfigurationDescription framework = loader.myFramework;
    if (framework != null) {
      int size = framework.getCommands().size();
      // The second argument picks the singular or plural form: 3 commands gives (3, 1), while
      // exactly 1 command gives (1, 0).
      JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(
        FrameworkBundle.message("framework.settings.found.0.1.commands", size, size == 1 ? 0 : 1),
        MessageType.INFO, null)
        .setShowCallout(false).createBalloon().showInCenterOf(myTableEditorPanel);
    }
    return framework;
  }

  /**
   * Runs the provider's getFrameworkData inside the progress task and stores the outcome in
   * fields, because a Runnable cannot return a value or throw checked exceptions to loadCommands.
   */
  private class CommandsLoader<UserData> implements Runnable {
    private final FrameworkDescriptionProvider<UserData> myProvider;
    private final UserData myPath;
    private FrameworkConfigurationDescription myFramework;
    /**
     * Set only when the tool failed to run; loadCommands checks it before myParseException and
     * myFramework.
     */
    private String myErrorMessage;
    private FrameworkDescriptionProvider.FrameworkParseException myParseException;

    private CommandsLoader(final FrameworkDescriptionProvider<UserData> provider, final UserData path) {
      myProvider = provider;
      myPath = path;
    }

    public void run() {
      // The load reports no steps, so the progress bar is set to indeterminate.
      ProgressManager.getInstance().getProgressIndicator().setIndeterminate(true);
      try {
        myFramework = myProvider.getFrameworkData(myPath, myProject);
      }
      catch (ExecutionException e) {
        myErrorMessage = e.getMessage();
      }
      catch (FrameworkDescriptionProvider.FrameworkParseException e) {
        myParseException = e;
      }
    }
  }

  @Nullable
  private static String validateFrameworkDescription(FrameworkConfigurationDescription frameworkDescription) {
    if (StringUtil.isEmpty(frameworkDescription.getAlias())) {
      return FrameworkBundle.message("framework.settings.alias.should.be.provided");
    }
    if (StringUtil.isEmpty(frameworkDescription.getInvokeText())) {
      return FrameworkBundle.message("framework.settings.tool.path.should.be.provided");
    }
    return null;
  }

  public JComponent getContentPane() {
    return myMainPanel;
  }

  public boolean isModified(FrameworkDataService config) {
    // Compares the console choice first, then the table rows against a fresh cloneData of the
    // service.
    return showConsoleInToolWindow() != config.isConsoleInToolWindow() || isModified(myTableEditor.getItems(), config.cloneData());
  }

  /**
   * Treats the two lists as changed when their sizes differ, when they have different counts of
   * rows without a framework, or when a valid row has no same-named valid old row or differs from
   * one that shares its name.
   */
  static boolean isModified(List<FrameworkDataService.FrameworkFileData> items, List<FrameworkDataService.FrameworkFileData> oldItems) {
    if (items.size() != oldItems.size()) {
      return true;
    }
    // Rows without a framework cannot be matched by name, so only their counts are compared; for
    // example [A, invalid] against [A, invalid] passes this step, while [A, invalid] against [A,
    // B] is already caught here.
    int currentInvalidItemsSize = 0;
    for (FrameworkDataService.FrameworkFileData item : items) {
      if (item.getFramework() == null) {
        currentInvalidItemsSize++;
      }
    }
    int oldInvalidItemsSize = 0;
    for (FrameworkDataService.FrameworkFileData item : oldItems) {
      if (item.getFramework() == null) {
        oldInvalidItemsSize++;
      }
    }
    if (currentInvalidItemsSize != oldInvalidItemsSize) {
      return true;
    }
    //in the case of "empty names" items should be compared as sets
    for (FrameworkDataService.FrameworkFileData item : items) {
      if (item.getFramework() == null) {
        continue;  //invalid framework data
      }
      boolean found = false;
      for (FrameworkDataService.FrameworkFileData oldItem : oldItems) {
        if (oldItem.getFramework() == null) {
          continue; //invalid framework data
        }
        if (item.getFramework().getName().equals(oldItem.getFramework().getName())) {
          found = true;
          // Every old item with a matching name must be equal, so one unequal match is enough to
          // report a change.
          if (!item.getFramework().equals(oldItem.getFramework())) {
            return true;
          }
        }
      }
      if (!found) {
        return true;
      }
    }
    return false;
  }

  public void apply(FrameworkDataService config) {
    boolean inToolWindow = showConsoleInToolWindow();
    // Console settings are applied again only when the choice actually changed.
    if (inToolWindow != config.isConsoleInToolWindow()) {
      config.setConsoleInToolWindow(inToolWindow);
      FrameworkRunConsoleAction.applyConsoleSettings(myProject, null, false, false);
    }
    final List<FrameworkDataService.FrameworkFileData> items = myTableEditor.getItems();
    for (FrameworkDataService.FrameworkFileData item : items) {
      // A framework that fails validation, with an empty alias or invocation text, is disabled
      // before saving instead of blocking apply.
      if (item.getFramework() != null && validateFrameworkDescription(item.getFramework()) != null) {
        item.getFramework().setEnabled(false);
      }
    }
    // The rows are handed to the service before the files are looked up below, since the new
    // description files are looked for in the descriptions directory only after this call.
    config.loadChanged(items);
    // Drops queued frameworks whose rows were removed from the table before apply, so no file is
    // opened for them.
    updateFrameworksToOpen(items);
    if (myFrameworksToOpenInEditor.isEmpty()) {
      return;
    }
    final VirtualFile descriptionsDir = FrameworkDataService.getDescriptionsDir(myProject, false);
    if (descriptionsDir == null) {
      LOG.error("Failed to write created framework tools configurations.");
      return;
    }

    // A queued framework whose file is not found is logged and skipped, while the others are still
    // opened.
    List<VirtualFile> fileToOpen = new ArrayList<VirtualFile>(myFrameworksToOpenInEditor.size());
    for (FrameworkConfigurationDescription frameworkConfigurationDescription : myFrameworksToOpenInEditor) {
      VirtualFile description = descriptionsDir.findChild(FrameworkDataService.getFileName(frameworkConfigurationDescription.getName()));
      if (description == null) {
        LOG.error("Failed to write created framework tools configuration for " + frameworkConfigurationDescription.getName());
      }
      else {
        fileToOpen.add(description);
      }
    }

    FileEditorManager fileEditorManager = FileEditorManager.getInstance(myProject);
    for (VirtualFile virtualFile : fileToOpen) {
      fileEditorManager.openFile(virtualFile, false);
    }

    // Emptying the queue means a later apply will not reopen the same files.
    myFrameworksToOpenInEditor.clear();
  }

  private void updateFrameworksToOpen(final List<FrameworkDataService.FrameworkFileData> items) {
    // Removes through the iterator so the list can be pruned while it is being walked.
    Iterator<FrameworkConfigurationDescription> iterator = myFrameworksToOpenInEditor.iterator();
    while (iterator.hasNext()) {
      boolean found = false;
      String name = iterator.next().getName();
      for (FrameworkDataService.FrameworkFileData item : items) {
        // Queued frameworks are matched to rows by name, and rows without a framework never match.
        if (item.getFramework() != null && name.equals(item.getFramework().getName())) {
          //there is framework with name
          found = true;
          break;
        }
      }
      if (!found) {  //there is no framework data with the name in myItems list so framework should not be opened
        iterator.remove();
      }
    }
  }

  public void reset(FrameworkDataService config) {
    setShowConsoleInToolwindow(config.isConsoleInToolWindow());
    List<FrameworkDataService.FrameworkFileData> data = config.cloneData();
    myTableEditor.setModel(myColumnInfos, data);
    // Frameworks queued before the reset are forgotten, since their rows were discarded with the
    // old model.
    myFrameworksToOpenInEditor.clear();
  }

  /**
   * <b>Note: </b>this code is autogenerated and it's modification may lead to errors, which are difficult to debug!
   */
  private void setupUI() {
    JPanel panel = new JPanel();
    myMainPanel = panel;
    // Two rows in one column: the table panel on top and the console-choice panel below.
    panel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    JPanel panel1 = new JPanel();
    myTableEditorPanel = panel1;
    panel1.setLayout(new BorderLayout(0, 0));
    // The table panel can grow and shrink in both directions, while the panel below keeps a fixed
    // size.
    panel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JPanel panel2 = new JPanel();
    // Two rows by three columns: the label spans columns 0 and 1 of row 0, the popup and
    // tool-window buttons sit in row 1 at columns 0 and 1, and a spacer in column 2 pushes them to
    // the left.
    panel2.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                          GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JRadioButton radioButton1 = new JRadioButton();
    myPopupRadioButton = radioButton1;
    this.loadButtonText(radioButton1, ResourceBundle.getBundle("messages/FrameworkBundle")
      .getString("framework.popup")
    );
    // Popup is the default selection until reset applies the stored setting.
    radioButton1.setSelected(true);
    panel2.add(radioButton1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                 GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    panel2.add(spacer1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                            GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    final JRadioButton radioButton2 = new JRadioButton();
    myToolWindowRadioButton = radioButton2;
    this.loadButtonText(radioButton2, ResourceBundle.getBundle("messages/FrameworkBundle")
      .getString("framework.tool.window")
    );
    panel2.add(radioButton2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                 GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label1 = new JLabel();
    this.loadLabelText(label1, ResourceBundle.getBundle("messages/FrameworkBundle")
      .getString("framework.show.console.in")
    );
    panel2.add(label1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                           GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Grouping the two buttons makes them mutually exclusive, which showConsoleInToolWindow relies
    // on.
    final ButtonGroup buttonGroup_ = new ButtonGroup();
    buttonGroup_.add(radioButton1);
    buttonGroup_.add(radioButton2);
  }

  /**
   * @noinspection ALL
   */
  public JComponent getRootComponent() {
    return myMainPanel;
  }

  /**
   * @noinspection ALL
   */
  private void loadLabelText(JLabel component, String text) {
    // Removes '&' markers from the text and uses the first marked character as the mnemonic; for
    // example "Show &console" becomes "Show console" with 'c' at index 5.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        // The marker is skipped and the next character is appended instead; "&&" therefore yields
        // a single literal '&', and a trailing '&' is dropped.
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index is the position in the output text, which is shorter than the input by the
          // markers already removed.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void loadButtonText(AbstractButton component, String text) {
    // Same parsing as loadLabelText, but it sets the button's keyboard mnemonic instead of a
    // label's displayed mnemonic.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Checkbox column for the framework's enabled flag; rows without a framework show unchecked and
   * cannot be edited.
   */
  private static class EnabledColumnInfo extends ColumnInfo<FrameworkDataService.FrameworkFileData, Boolean> {
    private final int PREFERRED_WIDTH;

    public EnabledColumnInfo() {
      super(FrameworkBundle.message("framework.settings.table.enabled.header"));
      JLabel label = new JLabel(FrameworkBundle.message("framework.settings.table.enabled.header"));
      // The width is the header text's preferred width plus 20 pixels, so the header fits in a
      // narrow column.
      PREFERRED_WIDTH = label.getPreferredSize().width + 20;
    }

    @Override
    public Boolean valueOf(FrameworkDataService.FrameworkFileData frameworkDescription) {
      return frameworkDescription.getFramework() != null && frameworkDescription.getFramework().isEnabled();
    }

    @Override
    public boolean isCellEditable(FrameworkDataService.FrameworkFileData frameworkDescription) {
      return frameworkDescription.getFramework() != null;
    }

    @Override
    public void setValue(FrameworkDataService.FrameworkFileData frameworkDescription, Boolean value) {
      // Called only for cells that isCellEditable allows, so the framework is non-null here.
      frameworkDescription.getFramework().setEnabled(value);
    }

    @Override
    public Class getColumnClass() {
      return Boolean.class;
    }

    public int getWidth(JTable table) {
      return PREFERRED_WIDTH;
    }

  }

  /**
   * Alias column; it also supplies the table's row height.
   */
  private static class AliasColumnInfo extends ColumnInfo<FrameworkDataService.FrameworkFileData, String> implements ValidatingTableEditor.RowHeightProvider {
    private final int PREFERRED_HEIGHT;
    public AliasColumnInfo() {
      super(FrameworkBundle.message("framework.settings.table.alias.header"));
      JTextField field = new JTextField("text");
      // The row height is taken from a text field's preferred height, so rows are tall enough for
      // the alias editor.
      PREFERRED_HEIGHT = field.getPreferredSize().height;
    }

    @Override
    public String valueOf(FrameworkDataService.FrameworkFileData frameworkDescription) {
      if (frameworkDescription.getFramework() == null) {
        // Rows without a framework show an empty alias.
        return "";
      }
      return frameworkDescription.getFramework().getAlias();
    }

    @Override
    public boolean isCellEditable(FrameworkDataService.FrameworkFileData frameworkDescription) {
      return frameworkDescription.getFramework() != null;
    }

    @Override
    public void setValue(FrameworkDataService.FrameworkFileData frameworkDescription, String value) {
      frameworkDescription.getFramework().setAlias(value);
    }

    @Override
    public Class getColumnClass() {
      return String.class;
    }

    @Override
    public int getRowHeight() {
      return PREFERRED_HEIGHT;
    }
  }

  /**
   * Shows the tool's invocation text, or the load error for rows without a framework; for those
   * rows it swaps in a warning balloon for an editor and a link-style renderer.
   */
  private static class InvocationColumnInfo extends ColumnInfo<FrameworkDataService.FrameworkFileData, String> {
    public InvocationColumnInfo() {
      super(FrameworkBundle.message("framework.settings.table.tool.path.header"));
    }

    @Override
    public String valueOf(FrameworkDataService.FrameworkFileData frameworkDescription) {
      if (frameworkDescription.getFramework() == null) {
        return frameworkDescription.getErrorMessage();
      }
      return frameworkDescription.getFramework().getInvokeText();
    }

    @Override
    public boolean isCellEditable(FrameworkDataService.FrameworkFileData frameworkDescription) {
      // Every row is editable, so even an invalid row gets an edit attempt, which shows its error
      // balloon.
      return true;
    }

    @Override
    public void setValue(FrameworkDataService.FrameworkFileData frameworkDescription, String value) {
      // Edits to rows without a framework are ignored.
      if (frameworkDescription.getFramework() != null) {
        frameworkDescription.getFramework().setInvokeText(value);
      }
    }

    @Override
    public Class getColumnClass() {
      return String.class;
    }

    @Override
    public TableCellEditor getEditor(final FrameworkDataService.FrameworkFileData frameworkFileData) {
      // Null leaves the editor choice to the table for valid rows; only invalid rows get the
      // balloon editor.
      if (frameworkFileData.getFramework() != null) {
        return null;
      }
      return new AbstractTableCellEditor() {
        @Nullable
        @Override
        public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
          // The value is the row's error message, shown as the balloon text.
          String cellValue = (String)value;
          Rectangle cellRectangle = table.getCellRect(row, column, false);
          Balloon balloon = JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(cellValue,
                                                                                      MessageType.WARNING, null).setShowCallout(false)
                                                                                      .setAnimationCycle(0).createBalloon();
          Point rectangleLocation = cellRectangle.getLocation();
          // The balloon points at the cell's centre; a cell at (100, 40) that is 200 by 20 gives
          // the point (200, 50).
          Point bestLocation = new Point(rectangleLocation.x + cellRectangle.width / 2, rectangleLocation.y + cellRectangle.height / 2);
          balloon.show(new RelativePoint(table, bestLocation), Balloon.Position.above);
          // A null component means no editor is shown in the cell; only the balloon appears.
          return null;
        }

        @Nullable
        @Override
        public Object getCellEditorValue() {
          return null;
        }
      };
    }

    @Override
    public TableCellRenderer getRenderer(final FrameworkDataService.FrameworkFileData frameworkFileData) {
      return new TableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
          String cellValue = (String)value;
          // Valid rows render as a plain label of the invocation text.
          if (frameworkFileData.getFramework() != null) {
            return new JLabel(cellValue);
          }
          // Invalid rows show a fixed "invalid description" text with a "more" link instead of the
          // raw error.
          JPanel result = new JPanel(new FlowLayout());
          JLabel mainLabel = new JLabel(FrameworkBundle.message("framework.commands.form.invalid.description"));
          HyperlinkLabel linkLabel = new HyperlinkLabel(FrameworkBundle.message("framework.commands.form.more"));
          result.add(mainLabel);
          result.add(linkLabel);
          return result;
        }
      };
    }
  }
  private class FrameworkValidatingTableEditor extends ValidatingTableEditor<FrameworkDataService.FrameworkFileData> {
    private FrameworkValidatingTableEditor(AnActionButton button) {
      super(button);
    }

    @Override
    protected FrameworkDataService.FrameworkFileData cloneOf(FrameworkDataService.FrameworkFileData frameworkDescription) {
      // The copy gets a cloned framework with the same error message and file name.
      return new FrameworkDataService.FrameworkFileData(frameworkDescription.getFramework().cloneFramework(),
                                                        frameworkDescription.getErrorMessage(),
                                                        frameworkDescription.getFileName());
    }

    @Override
    @Nullable
    protected FrameworkDataService.FrameworkFileData createItem() {
      FrameworkConfigurationDescription framework = createNewFramework();
      if (framework != null) {
        // New rows take their file name from the framework name and carry no error message.
        return new FrameworkDataService.FrameworkFileData(framework, null, FrameworkDataService.getFileName(framework.getName()));
      }
      return null;
    }

    @Nullable
    private FrameworkConfigurationDescription createNewFramework() {
      // The custom provider always comes first; a known provider is offered only if no valid row
      // already has its framework name or its file name.
      List<FrameworkDescriptionProvider> providersToAdd = new ArrayList<FrameworkDescriptionProvider>(FrameworkUtils.KNOWN_FRAMEWORK_PROVIDERS.length);
      providersToAdd.add(CustomUtils.DESCRIPTION_PROVIDER);
      for (FrameworkDescriptionProvider frameworkProvider : FrameworkUtils.KNOWN_FRAMEWORK_PROVIDERS) {
        boolean found = false;
        for (FrameworkDataService.FrameworkFileData s : myTableEditor.getItems()) {
          if (s.getFramework() != null && (frameworkProvider.getFrameworkName().equals(s.getFramework().getName()) || FrameworkDataService.getFileName(frameworkProvider.getFrameworkName()).equals(s.getFileName()))) {
            found = true;
            break;
          }
        }
        if (!found) {
          providersToAdd.add(frameworkProvider);
        }
      }
      // With only the custom provider left, a yes/no question replaces the list; a result of 1
      // returns null without loading.
      if (providersToAdd.size() == 1) { // only custom is to add
        FrameworkDescriptionProvider<?> provider = providersToAdd.get(0);
        int load = Messages.showYesNoDialog(myProject, FrameworkBundle.message("framework.settings.add.0", StringUtil.decapitalize(provider.getFrameworkName())),
                                            FrameworkBundle.message("framework.commands.form.messages.title.command.line.tools"), Messages.getQuestionIcon());
        if (load == 1) {
          return null;
        }
        return loadCommands(provider);
      }
      else {
        String[] frameworkToAddNames = new String[providersToAdd.size()];
        int i = 0;
        for (FrameworkDescriptionProvider frameworkDescriptionProvider : providersToAdd) {
          frameworkToAddNames[i] = frameworkDescriptionProvider.getFrameworkName();
          i++;
        }
        // Any index outside the list, including a negative one, adds nothing.
        int frameworkNumber = Messages.showChooseDialog(myProject, "", FrameworkBundle.message("framework.settings.choose.framework.to.add"),
                                             Messages.getQuestionIcon(), frameworkToAddNames,
                                             frameworkToAddNames[0]);
        if (frameworkNumber > -1 && frameworkNumber < providersToAdd.size()) {
          FrameworkDescriptionProvider<?> provider = providersToAdd.get(frameworkNumber);
          return loadCommands(provider);
        }
        else {
          return null;
        }
      }
    }

    /**
     * Rows without a framework always fail validation with the invalid-description message.
     */
    @Override
    protected String validate(FrameworkDataService.FrameworkFileData frameworkDescription) {
      if (frameworkDescription.getFramework() != null) {
        return validateFrameworkDescription(frameworkDescription.getFramework());
      }
      else {
        return FrameworkBundle.message("framework.commands.form.invalid.description");
      }
    }
  }
}
