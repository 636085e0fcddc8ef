/*
 * Modal dialog that collects the output test class name, output file name and output directory for
 * the skeleton generator. It pre-fills them from the input class FQN and file path. The caller
 * reads the fields through the getters after isOK. doValidate checks the fields in a fixed order,
 * together with the project's bootstrap setting, and blocks OK while any check fails. The Swing
 * components are built in $$$setupUI$$$, which must run before anything in the constructor touches
 * a field.
 */
package com.jetbrains.php.phpunit.skelgen;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.PathUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.run.PhpRunUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jetbrains.annotations.NotNull;

public class PhpUnitSkelgenGenerateTestDialog extends DialogWrapper {

  /**
   * DialogWrapper uses this key to remember the dialog's size and position between openings.
   */
  private static final String DIMENSION_KEY = "#com.jetbrains.php.phpunit.generator.PhpUnitGenerateTestDialog";

  /**
   * Used for the folder chooser and for reading the skeleton generator configuration during
   * validation.
   */
  private Project myProject;

  private JPanel myMainPanel;
  private JTextField myOutputFileNameField;
  private TextFieldWithBrowseButton myOutputDirectoryTextField;
  private JTextField myOutputTestClassNameTextField;

  @Override
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  @Override
  protected String getDimensionServiceKey() {
     return DIMENSION_KEY;
  }

  @Override
  protected String getHelpId() {
    return "reference.php.generate.php.unit.test";
  }

  /**
   * Order matters: the components are built, the validation infos are created against them, the
   * fields are filled, and init() runs last because it calls createCenterPanel, which returns
   * myMainPanel.
   */
  protected PhpUnitSkelgenGenerateTestDialog(@NotNull Project project, @NotNull String inputFilePath,
                                             @NotNull String inputClassFQN) {
    super(project);
    $$$setupUI$$$();
    // the validation infos refer to the components, so the UI has to be built first
    INVALID_CLASS_NAME_INFO = new ValidationInfo(PhpBundle.message("validation.value.is.not.specified.or.invalid",
                                                                   "Output test class name"),
                                                 myOutputTestClassNameTextField);
    INVALID_OUTPUT_DIR_INFO = new ValidationInfo(PhpBundle.message("validation.value.is.not.specified.or.invalid",
                                                                   "Output directory"),
                                                 myOutputDirectoryTextField.getTextField());
    INVALID_BOOTSTRAP_INFO = new ValidationInfo(PhpBundle.message("validation.value.is.invalid",
                                                                  "Bootstrap file"));
    INVALID_OUTPUT_FILE_NAME_INFO = new ValidationInfo(PhpBundle.message("validation.value.is.not.specified.or.invalid",
                                                                         "Output file name"),
                                                       myOutputFileNameField);
    myProject = project;
    setTitle(PhpBundle.message("PhpUnitGenerateTestDialog.title", PhpLangUtil.toPresentableFQN(inputClassFQN)));

    myOutputDirectoryTextField.addBrowseFolderListener(null, null, myProject, FileChooserDescriptorFactory.createSingleFolderDescriptor());
    // Defaults are the input class name plus "Test", its short name plus "Test.php", and the input
    // file's parent directory; for example, the short name Bar gives the file name "BarTest.php".
    myOutputTestClassNameTextField.setText(PhpLangUtil.toPresentableFQN(inputClassFQN) + "Test");
    myOutputFileNameField.setText(PhpLangUtil.toShortName(inputClassFQN) + "Test.php");
    myOutputDirectoryTextField.setText(PathUtil.getParentPath(inputFilePath));

    init();
  }

  @NotNull
  public String getOutputClassFQN() {
    // Returns the raw field text without trimming; doValidate only rejects text that is empty or
    // all spaces.
    return myOutputTestClassNameTextField.getText();
  }

  @NotNull
  public String getOutputFileName() {
    return myOutputFileNameField.getText();
  }

  /**
   * Not checked here; doValidate rejects a directory that PhpRunUtil.findDirectory cannot find, so
   * the dialog never creates one.
   */
  public String getOutputDirectory() {
    return myOutputDirectoryTextField.getText();
  }

  // validation
  private final ValidationInfo INVALID_CLASS_NAME_INFO;
  private final ValidationInfo INVALID_OUTPUT_DIR_INFO;
  private final ValidationInfo INVALID_BOOTSTRAP_INFO;
  private final ValidationInfo INVALID_OUTPUT_FILE_NAME_INFO;

  @Override
  protected ValidationInfo doValidate() {
    String outputClassFQN = getOutputClassFQN();
    // output class name
    if (StringUtil.isEmptyOrSpaces(outputClassFQN)) {
      return INVALID_CLASS_NAME_INFO;
    }
    // output file name
    String outputFileName = getOutputFileName();
    if (StringUtil.isEmptyOrSpaces(outputFileName)) {
      return INVALID_OUTPUT_FILE_NAME_INFO;
    }
    // output directory
    String outputDirectory = getOutputDirectory();
    if (PhpRunUtil.findDirectory(outputDirectory) == null) {
      return INVALID_OUTPUT_DIR_INFO;
    }
    // bootstrap
    PhpUnitSkelgenConfiguration.State phpUnitConfiguration = PhpUnitSkelgenConfiguration.getInstance(myProject).getState();
    if (phpUnitConfiguration.isUseBootstrapFile()) {
      // A bootstrap file that has been removed since the action's own check still blocks OK here.
      if (PhpRunUtil.findFile(phpUnitConfiguration.getBootstrapFilePath()) == null) {
        return INVALID_BOOTSTRAP_INFO;
      }
    }
    return super.doValidate();
  }

  //region GUI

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
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    // The main panel has two rows: row 0 holds the titled "Test" panel, and row 1 holds a vertical
    // spacer that pushes that panel to the top.
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel panel1 = new JPanel();
    // The inner grid is 3 by 2, with labels in column 0 and fields in column 1: row 0 is the class
    // name, row 1 the file name and row 2 the directory.
    panel1.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    panel1.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), "Test", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    myOutputDirectoryTextField = new TextFieldWithBrowseButton();
    panel1.add(myOutputDirectoryTextField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(346, 22), null, 0, false));
    myOutputTestClassNameTextField = new JTextField();
    panel1.add(myOutputTestClassNameTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
    final JBLabel jBLabel1 = new JBLabel();
    // Label text is read directly from the messages/PhpBundle resource bundle, so a missing key
    // throws MissingResourceException while the dialog is built.
    $$$loadLabelText$$$(jBLabel1, ResourceBundle.getBundle("messages/PhpBundle").getString("PhpUnitGenerateTestDialog.label.output.class"));
    panel1.add(jBLabel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    final JBLabel jBLabel2 = new JBLabel();
    $$$loadLabelText$$$(jBLabel2, ResourceBundle.getBundle("messages/PhpBundle").getString("PhpUnitGenerateTestDialog.label.output.dir"));
    panel1.add(jBLabel2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    final JBLabel jBLabel3 = new JBLabel();
    $$$loadLabelText$$$(jBLabel3, ResourceBundle.getBundle("messages/PhpBundle").getString("PhpUnitGenerateTestDialog.label.output.file"));
    panel1.add(jBLabel3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    myOutputFileNameField = new JTextField();
    panel1.add(myOutputFileNameField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
    final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
    myMainPanel.add(spacer1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
    // Linking each label to its field lets the label's mnemonic move focus to that field.
    jBLabel1.setLabelFor(myOutputTestClassNameTextField);
    jBLabel2.setLabelFor(myOutputDirectoryTextField);
    jBLabel3.setLabelFor(myOutputFileNameField);
  }
  //endregion
}
