/*
 * Modal dialog that asks where the Zend tool executable lives: zf.bat on Windows, zf.sh elsewhere.
 * The path field has a browse button. Every edit re-resolves the text through getPath and updates
 * a warning label and the OK button. OK stays disabled until resolution gives a non-empty path, so
 * a caller that sees isOK can read getPath. $$$setupUI$$$ builds the panel in code and must run
 * before the constructor touches any component.
 */
package com.jetbrains.php.framework.zendtool;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.FrameworkBundle;

import java.awt.Container;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

class ZendPathDialog extends DialogWrapper {

  @NonNls
  private final static String ZEND_EXECUTABLE = SystemInfo.isWindows ? "zf.bat" : "zf.sh";

  private JPanel myMainPanel;
  private TextFieldWithBrowseButton myPathField;
  private JLabel myErrorLabel;


  ZendPathDialog(Project project) {
    super(project, false);
    // Must come first: it creates myMainPanel, myPathField and myErrorLabel, which the lines below
    // use.
    $$$setupUI$$$();

    //noinspection RedundantArrayCreation
    setTitle(FrameworkBundle.message("framework.zend.name.zend.tool.framework", new Object[]{}));
    myErrorLabel.setIcon(UIUtil.getBalloonWarningIcon());
    // The field starts empty, so the dialog opens with the warning shown and OK disabled.
    notifyNoPathProvided();

    // Browsing selects a single non-jar file, and the whole chosen path replaces the field text.
    FileChooserDescriptor singleFileDescriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
    myPathField.addBrowseFolderListener(null,
                                        new ComponentWithBrowseButton.BrowseFolderActionListener(FrameworkBundle.message("framework.zend.path.dialog.path.to.zend"),
                                                                       FrameworkBundle.message("framework.zend.path.dialog.specify.zf.0", ZEND_EXECUTABLE),
                                                                       myPathField,
                                                                       null,
                                                                       singleFileDescriptor,
                                                                       TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));

    myPathField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        // There are three states. No resolved file shows a not-found warning naming the executable
        // and the typed text. An empty result shows the not-provided warning. Anything else hides
        // the warning and enables OK.
        String path = getPath();
        if (path == null) {
          myErrorLabel.setText(FrameworkBundle.message("framework.zend.path.dialog.zend.0.not.found", ZEND_EXECUTABLE,
                                                       myPathField.getText()));
          myErrorLabel.setVisible(true);
          setOKActionEnabled(false);
        } else if ("".equals(path)) {
          notifyNoPathProvided();
        } else {
          myErrorLabel.setVisible(false);
          setOKActionEnabled(true);
        }
      }
    });
    setModal(true);
    // init runs after the listeners are attached; it obtains the content through
    // createCenterPanel, which needs myMainPanel to exist already. pack then sizes the window to
    // that content.
    init();
    pack();
  }

  @Nullable
  String getPath() {
    // Returns null when the executable cannot be found from the typed text.
    return FileUtil.findFileInProvidedPath(myPathField.getText(), new String[]{ZEND_EXECUTABLE});
  }

  private void notifyNoPathProvided() {
    myErrorLabel.setText(FrameworkBundle.message("framework.path.dialog.path.not.provided"));
    myErrorLabel.setVisible(true);
    setOKActionEnabled(false);
  }

  @Override
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myPathField.getTextField();
  }

  protected String getDimensionServiceKey(){
    // Key under which DialogWrapper remembers this dialog's size and position.
    return "ZendPathDialog";
  }

  // UI layout generated from the form
  private void $$$setupUI$$$() {
    JPanel panel = new JPanel();
    myMainPanel = panel;
    // The outer 1x1 grid holds an inner 3x2 grid. Row 0 has the label and the path field, row 1
    // the error label across both columns, and row 2 a spacer that pushes the content up.
    panel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    Container container = new JPanel();
    container.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(container, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    TextFieldWithBrowseButton pathField = new TextFieldWithBrowseButton();
    myPathField = pathField;
    container.add(pathField, new GridConstraints(0, 1, 1, 1, 0, 1, 6, 0, null, null, null));
    container.add(new Spacer(), new GridConstraints(2, 1, 1, 1, 0, 2, 1, 6, null, null, null));
    JLabel pathLabel = new JLabel();
    $$$loadLabelText$$$(pathLabel,
                        ResourceBundle.getBundle("messages/FrameworkBundle").getString("framework.zend.path.to.zf.tool"));
    container.add(pathLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JLabel errorLabel = new JLabel();
    myErrorLabel = errorLabel;
    // Starts blank; the constructor sets the real warning text.
    errorLabel.setText("");
    container.add(errorLabel, new GridConstraints(1, 0, 1, 2, 8, 0, 0, 0, null, null, null));
  }

  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  // sets the label text, turning the first single '&' into a mnemonic
  private void $$$loadLabelText$$$(JLabel label, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    // An '&' skips to the next character. "&&" gives one literal '&', and a lone trailing '&' is
    // dropped. "&Path to zf" gives text "Path to zf" with mnemonic 'P' at index 0, while "A&&B"
    // gives "A&B" with no mnemonic.
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index refers to the output text, so it stays correct after the '&' characters are
          // removed.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    label.setText(result.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
