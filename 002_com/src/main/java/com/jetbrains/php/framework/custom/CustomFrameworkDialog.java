/*
 * Collects a name, tool path, alias and description for a user-defined framework, and checks the
 * input each time the user types. The constructor builds the layout and reads the names of the
 * existing frameworks and their file names from FrameworkDataService once. It then attaches one
 * shared listener to the three text fields and runs validation before init(). validateData writes
 * myErrorMessage and isOkEnabled, and notifyValidationResults copies them to the error label and
 * the OK button, so the two always run in that order. getData reads the fields back as a
 * CustomUtils.CustomFrameworkData once the dialog has closed.
 */
package com.jetbrains.php.framework.custom;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.FrameworkDataService;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CustomFrameworkDialog extends DialogWrapper {
  private JPanel myMainPanel;
  private JTextField myNameField;
  private JTextField myAliasField;
  private JTextField myInvokeField;
  private JLabel myErrorLabel;
  private JTextArea myDescriptionArea;
  /**
   * Holds the result of the last validateData run; null means the error label is hidden.
   */
  private String myErrorMessage;
  /**
   * A non-null message with this flag still true is a warning that does not block OK, as happens
   * for an empty tool path or alias.
   */
  private boolean isOkEnabled;
  /**
   * Both lists are filled once, in the constructor, and are not refreshed while the dialog is
   * open.
   */
  private final List<String> myFrameworkNames;
  private final List<String> myFrameworkFileNames;

  protected CustomFrameworkDialog(final Project project) {
    super(project, false);
    // Must run first, because it assigns every component field used below; before it, myErrorLabel
    // and the text fields are null.
    $$$setupUI$$$();
    myErrorLabel.setIcon(UIUtil.getBalloonWarningIcon());
    setTitle(FrameworkBundle.message("framework.custom.framework.dialog.title.framework.settings"));
    final FrameworkDataService service = FrameworkDataService.getInstance(project);
    List<FrameworkDataService.FrameworkFileData> frameworks = service.cloneData();

    myFrameworkNames = new ArrayList<String>(frameworks.size());
    // Entries whose framework is null add no display name here, but the file-name list below can
    // still catch clashes with them.
    for (FrameworkDataService.FrameworkFileData frameworkPair : frameworks) {
      FrameworkConfigurationDescription framework = frameworkPair.getFramework();
      if (framework != null) {
        myFrameworkNames.add(framework.getName());
      }
    }
    myFrameworkFileNames = service.getFileNames();
    // A single listener instance serves all three fields; the description area gets none, because
    // it is never validated.
    final DocumentListener validationListener = new ValidationDocumentListener();
    myNameField.getDocument().addDocumentListener(validationListener);
    myAliasField.getDocument().addDocumentListener(validationListener);
    myInvokeField.getDocument().addDocumentListener(validationListener);

    // All fields start empty, so the dialog opens with the "name not provided" message shown and
    // OK disabled.
    validateData();
    notifyValidationResults();

    // init() asks createCenterPanel for myMainPanel, so it has to come after $$$setupUI$$$ has
    // built that panel.
    init();
    pack();
  }

  /**
   * Any insert or remove in the name, alias or tool path field runs the full validation again and
   * refreshes the label and the OK button.
   */
  private class ValidationDocumentListener extends DocumentAdapter {
    @Override
    protected void textChanged(DocumentEvent e) {
      validateData();
      notifyValidationResults();
    }
  }

  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myNameField;
  }

  /**
   * Uses the fully qualified class name as the key under which DialogWrapper remembers the
   * dialog's size and position.
   */
  protected String getDimensionServiceKey() {
    return CustomFrameworkDialog.class.getName();
  }

  /**
   * The result carries the fields in the order name, alias, tool path, description; a null
   * description becomes "".
   */
  public CustomUtils.CustomFrameworkData getData() {
    final String description = myDescriptionArea.getText();
    return new CustomUtils.CustomFrameworkData(myNameField.getText(), myAliasField.getText(), myInvokeField.getText(),
                                               description == null ? "" : description);
  }

  /**
   * Checks run in a fixed order and the first one that fails sets the only message. For example,
   * with name "Foo" already taken and an empty alias, only the "already exists" message shows and
   * OK is disabled. Each run first resets the state to no message and OK enabled.
   */
  private void validateData() {
    myErrorMessage = null;
    isOkEnabled = true;
    final String name = myNameField.getText();
    if (StringUtil.isEmpty(name)) {
      myErrorMessage = FrameworkBundle.message("framework.0.not.provided", FrameworkBundle.message("framework.command.name"));
      isOkEnabled = false;
      return;
    }
    else if (myFrameworkNames.contains(name)
             || myFrameworkFileNames.contains(FrameworkDataService.getFileName(name))) {
      myErrorMessage = FrameworkBundle.message("framework.custom.dialog.framework.named.0.already.exists", name);
      isOkEnabled = false;
      return;
    }
    else if (StringUtil.isEmpty(myInvokeField.getText())) {
      // An empty tool path reports a message but leaves isOkEnabled true, so OK stays usable.
      myErrorMessage =
        FrameworkBundle.message("framework.0.not.provided", FrameworkBundle.message("framework.settings.table.tool.path.header"));
      // The return stops the alias check, so at most one message is shown at a time.
      return;
    }
    else if (StringUtil.isEmpty(myAliasField.getText())) {
      // Reached only when the name is valid and the tool path is filled; like the tool-path case,
      // it does not disable OK.
      myErrorMessage =
        FrameworkBundle.message("framework.0.not.provided", FrameworkBundle.message("framework.settings.table.alias.header"));
    }
  }

  private void notifyValidationResults() {
    if (myErrorMessage != null) {
      myErrorLabel.setVisible(true);
      myErrorLabel.setText(myErrorMessage);
    }
    else {
      myErrorLabel.setVisible(false);
    }
    // Runs on every call, so OK follows the latest validation even when the label is hidden.
    setOKActionEnabled(isOkEnabled);
  }

  /**
   * Builds the dialog's components and layout.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    final JPanel panel1 = new JPanel();
    myMainPanel = panel1;
    // Six rows by two columns: name in row 0, tool path in row 1, alias in row 2, description in
    // row 3, the error label across both columns in row 4, and a vertical spacer in row 5 that
    // takes up extra height.
    panel1.setLayout(new GridLayoutManager(6, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel label1 = new JLabel();
    $$$loadLabelText$$$(label1, ResourceBundle.getBundle("messages/FrameworkBundle")
      .getString("framework.custom.framework.dialog.framework.name"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                           GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final com.intellij.uiDesigner.core.Spacer spacer1 = new Spacer();
    panel1.add(spacer1, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                            GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JTextField textField1 = new JTextField();
    myNameField = textField1;
    panel1.add(textField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                               GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED,
                                               null, new Dimension(150, -1), null));
    final JLabel label2 = new JLabel();
    $$$loadLabelText$$$(label2, ResourceBundle.getBundle("messages/FrameworkBundle")
      .getString("framework.custom.framework.dialog.command.alias"));
    panel1.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                           GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JTextField textField2 = new JTextField();
    myAliasField = textField2;
    panel1.add(textField2, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                               GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED,
                                               null, new Dimension(150, -1), null));
    final JLabel label3 = new JLabel();
    myErrorLabel = label3;
    label3.setText("");
    // Spans both columns so that long messages are not squeezed into the label column.
    panel1.add(label3, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                           GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label4 = new JLabel();
    $$$loadLabelText$$$(label4, ResourceBundle.getBundle("messages/FrameworkBundle")
      .getString("framework.custom.framework.dialog.tool.path"));
    panel1.add(label4, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                           GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JTextField textField3 = new JTextField();
    myInvokeField = textField3;
    panel1.add(textField3, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                               GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED,
                                               null, new Dimension(150, -1), null));
    final JLabel label5 = new JLabel();
    $$$loadLabelText$$$(label5, ResourceBundle.getBundle("messages/FrameworkBundle").getString("framework.custom.dialog.description"));
    label5.setVerticalTextPosition(SwingConstants.CENTER);
    label5.setVerticalAlignment(SwingConstants.CENTER);
    panel1.add(label5, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE,
                                           GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JScrollPane scrollPane1 = new JScrollPane();
    // The scroll pane may shrink and grow both ways, so the description area takes the spare space
    // when the dialog is resized.
    panel1.add(scrollPane1, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW
                                                | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW
                                                | GridConstraints.SIZEPOLICY_WANT_GROW, null, null,
                                                null));
    final JTextArea textArea1 = new JTextArea();
    myDescriptionArea = textArea1;
    // Wrapping at word boundaries keeps long descriptions inside the visible width.
    textArea1.setLineWrap(true);
    textArea1.setWrapStyleWord(true);
    scrollPane1.setViewportView(textArea1);
    // Linking each label to its component lets the label's mnemonic move focus to that field.
    label1.setLabelFor(textField1);
    label2.setLabelFor(textField2);
    label4.setLabelFor(textField3);
    label5.setLabelFor(textArea1);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A '&' at the very end of the text is dropped and nothing is appended for it.
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index is taken in the stripped text being built, not in the original string,
          // because removed '&' characters shift the positions.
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
}
