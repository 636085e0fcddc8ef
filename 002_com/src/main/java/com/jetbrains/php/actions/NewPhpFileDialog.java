package com.jetbrains.php.actions;

import com.intellij.ide.ui.UISettings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.psi.PsiDirectory;
import com.intellij.ui.ComboboxSpeedSearch;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PlatformIcons;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.refactoring.PhpNameUtil;
import com.jetbrains.php.templates.CreateFromTemplateDataProvider;
import com.jetbrains.php.templates.PhpBaseTemplatesUtil;
import com.jetbrains.php.templates.PhpTemplatesSettings;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;

public class NewPhpFileDialog extends DialogWrapper implements CreateFromTemplateDataProvider {
  private JPanel myMainPanel;
  protected JTextField myFileNameField;
  protected JComboBox myExtensionComboBox;
  private JLabel myExtensionUpDownHint;
  private final Project myProject;
  protected final PsiDirectory myDirectory;

  public NewPhpFileDialog(@NotNull Project project, @NotNull PsiDirectory directory) {
    super(project);
    myProject = project;
    myDirectory = directory;
    $$$setupUI$$$();

    myFileNameField.setColumns(15);
    final String[] extensions = PhpBaseTemplatesUtil.getRegisteredPhpFileExtensions();
    myExtensionComboBox.setModel(new DefaultComboBoxModel(extensions));
    final int selectedIndex = ArrayUtil.indexOf(extensions, PhpTemplatesSettings.getInstance(project).NEW_PHP_FILE_LAST_EXTENSION);
    if(selectedIndex > -1) {
      myExtensionComboBox.setSelectedIndex(selectedIndex);
    } else {
      myExtensionComboBox.setSelectedIndex(0);
    }
    myExtensionUpDownHint.setIcon(PlatformIcons.UP_DOWN_ARROWS);
    init();
  }

  protected void init() {
    setTitle(PhpBundle.message("actions.new.php.file.dialog.title"));

    new ComboboxSpeedSearch(myExtensionComboBox) {
      @Override
      protected String getElementText(Object element) {
        return (String) element;
      }
    };

    final KeyboardShortcut up = new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), null);
    final KeyboardShortcut down = new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), null);
    AnAction anAction = new AnAction() {
      public void actionPerformed(final AnActionEvent anAction) {
        final InputEvent inputEvent = anAction.getInputEvent();
        int i = 0;
        if (inputEvent instanceof KeyEvent) {
          final int code = ((KeyEvent)inputEvent).getKeyCode();
          if (code == KeyEvent.VK_DOWN) i = 1;
          else if (code == KeyEvent.VK_UP) i = -1;
          final int size = myExtensionComboBox.getModel().getSize();
          int index = myExtensionComboBox.getSelectedIndex() + i;
          if (index < 0 || index >= size) {
            if (!UISettings.getInstance().CYCLE_SCROLLING) {
              return;
            }
            index = (index + size) % size;
          }
          myExtensionComboBox.setSelectedIndex(index);
        }
      }
    };
    anAction.registerCustomShortcutSet(new CustomShortcutSet(new Shortcut[]{up, down}), myFileNameField);        
    
    super.init();
  }

  @Override
  protected String getDimensionServiceKey() {
    return "NewPhpFileDialog";
  }


  protected ValidationInfo doValidate() {
    final String errorMessage = NewPhpBaseAction.isValidFilePath(getFilePath(), myDirectory);
    if (errorMessage != null) {
      return new ValidationInfo(errorMessage, myFileNameField);
    }
    return null;
  }


  @Override
  protected void doOKAction() {
    PhpTemplatesSettings.getInstance(myProject).NEW_PHP_FILE_LAST_EXTENSION =  getExtension();
    super.doOKAction();    
  }

  protected boolean postponeValidation() {
    return true;
  }

  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myFileNameField;
  }

  @NotNull
  public String getFilePath() {
    final String extension = getExtension();
    final String text = getFileName();
    final String currentExtension = PhpNameUtil.getExtension(text);
    if(extension.equals(currentExtension)) {
      return text;
    }
    return PhpNameUtil.getFullFileName(text, extension);
  }

  @NotNull
  public String getTemplateName() {
    return "PHP File";
  }

  @NotNull
  public Properties getProperties(final PsiDirectory psiDirectory) {
    return new Properties();
  }

  @NotNull
  private String getFileName() {
    final String text = myFileNameField.getText();
    return text.trim();
  }

  @NotNull
  private String getExtension() {
    return (String)myExtensionComboBox.getSelectedItem();
  }

  /**
   * DO NOT EDIT! Generated by IntelliJ IDEA GUI Designer
   */
  private void $$$setupUI$$$() {
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(3, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myFileNameField = new JTextField();
    myMainPanel.add(myFileNameField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    final JLabel label1 = new JLabel();
    $$$loadLabelText$$$(label1, ResourceBundle.getBundle("messages/PhpBundle").getString("actions.new.php.base.dialog.label.file.name"));
    myMainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myExtensionComboBox = new JComboBox();
    myMainPanel.add(myExtensionComboBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    myMainPanel.add(spacer1, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
    final JLabel label2 = new JLabel();
    $$$loadLabelText$$$(label2, ResourceBundle.getBundle("messages/PhpBundle").getString("actions.new.php.base.dialog.label.extension"));
    myMainPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myExtensionUpDownHint = new JLabel();
    myExtensionUpDownHint.setText("");
    myMainPanel.add(myExtensionUpDownHint, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    label1.setLabelFor(myFileNameField);
    label2.setLabelFor(myExtensionComboBox);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for(int i=0; i<text.length(); i++) {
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
}
