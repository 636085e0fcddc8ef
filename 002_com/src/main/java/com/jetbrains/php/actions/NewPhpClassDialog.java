package com.jetbrains.php.actions;

import com.intellij.ide.ui.ListCellRendererWrapper;
import com.intellij.ide.ui.UISettings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDirectory;
import com.intellij.ui.ComboboxSpeedSearch;
import com.intellij.ui.DocumentAdapter;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PlatformIcons;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.PhpIcons;
import com.jetbrains.php.config.PhpLanguageFeature;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.refactoring.PhpNameUtil;
import com.jetbrains.php.templates.CreateFromTemplateDataProvider;
import com.jetbrains.php.templates.PhpBaseTemplatesUtil;
import com.jetbrains.php.templates.PhpTemplatesSettings;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.NotNull;

public class NewPhpClassDialog extends DialogWrapper implements CreateFromTemplateDataProvider {
  private JPanel myMainPanel;
  protected JTextField myClassNameField;
  protected JTextField myFileNameField;
  protected JComboBox myKindComboBox;
  protected JComboBox myExtensionComboBox;
  private JLabel myKindUpDownHint;
  private JLabel myExtensionUpDownHint;
  protected final DocumentListener myNameFieldListener;
  private final Project myProject;
  protected final PsiDirectory myDirectory;
  private String prevName;

  public NewPhpClassDialog(@NotNull Project project, @NotNull PsiDirectory directory) {
    super(project);
    myProject = project;
    myDirectory = directory;

    $$$setupUI$$$();
    myClassNameField.setColumns(15);

    String[] extensions = PhpBaseTemplatesUtil.getRegisteredPhpFileExtensions();
    myExtensionComboBox.setModel(new DefaultComboBoxModel(extensions));
    int index = ArrayUtil.indexOf(extensions, PhpTemplatesSettings.getInstance(project).NEW_PHP_CLASS_LAST_EXTENSION);
    if (index > -1) {
      myExtensionComboBox.setSelectedIndex(index);
    }
    else {
      myExtensionComboBox.setSelectedIndex(0);
    }

    prevName = "";
    myNameFieldListener = new DocumentAdapter() {
      protected void textChanged(final DocumentEvent e) {
        String curFileName = getFileName();
        String curName = getName();

        if (prevName.length() == 0) {
          myFileNameField.setText(curName);
        }
        else {
          myFileNameField.setText(StringUtil.replace(curFileName, prevName, curName));
        }
        prevName = myClassNameField.getText().trim();
      }
    };

    myKindUpDownHint.setIcon(PlatformIcons.UP_DOWN_ARROWS);
    myExtensionUpDownHint.setIcon(PlatformIcons.UP_DOWN_ARROWS);

    init();
  }

  @Override
  protected void init() {
    setTitle(PhpBundle.message("actions.new.php.class.dialog.title"));
    myClassNameField.getDocument().addDocumentListener(myNameFieldListener);

    myKindComboBox.setRenderer(new ListCellRendererWrapper<Trinity<String, Icon, String>>(myKindComboBox.getRenderer()) {
      @Override
      public void customize(JList list, Trinity<String, Icon, String> value, int index, boolean selected, boolean hasFocus) {
        setText(value.first);
        setIcon(value.second);
      }
    });
    new ComboboxSpeedSearch(myKindComboBox) {
      @Override
      protected String getElementText(Object element) {
        return ((Trinity<String, Icon, String>)element).first;
      }
    };

    KeyboardShortcut up = new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), null);
    KeyboardShortcut down = new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), null);
    AnAction action = new AnAction() {
      @Override
      public void actionPerformed(AnActionEvent e) {
        if (e.getInputEvent() instanceof KeyEvent) {
          final KeyEvent inputEvent = (KeyEvent)e.getInputEvent();
          final int key = inputEvent.getKeyCode();
          final int direction = key == KeyEvent.VK_DOWN ? 1 : (key == KeyEvent.VK_UP ? -1 : 0);
          int maxIndex = myKindComboBox.getModel().getSize();
          int newIndex = myKindComboBox.getSelectedIndex() + direction;
          if (newIndex < 0 || newIndex >= maxIndex) {
            if (!UISettings.getInstance().CYCLE_SCROLLING) return;
            newIndex = (newIndex + maxIndex) % maxIndex;
          }
          myKindComboBox.setSelectedIndex(newIndex);
        }
      }
    };
    action.registerCustomShortcutSet(new CustomShortcutSet(new Shortcut[]{up, down}), myClassNameField);

    myKindComboBox.addItem(new Trinity<String, Icon, String>("Class", PhpIcons.CLASS, "PHP Class"));
    myKindComboBox.addItem(new Trinity<String, Icon, String>("Interface", PhpIcons.INTERFACE, "PHP Interface"));
    if (PhpProjectConfigurationFacade.getInstance(myProject).getLanguageLevel().hasFeature(PhpLanguageFeature.TRAITS)) {
      myKindComboBox.addItem(new Trinity<String, Icon, String>("Trait", PhpIcons.TRAIT, "PHP Trait"));
    }

    AnAction action2 = new AnAction() {
      @Override
      public void actionPerformed(AnActionEvent e) {
        if (e.getInputEvent() instanceof KeyEvent) {
          final KeyEvent inputEvent = (KeyEvent)e.getInputEvent();
          final int key = inputEvent.getKeyCode();
          final int direction = key == KeyEvent.VK_DOWN ? 1 : (key == KeyEvent.VK_UP ? -1 : 0);
          int maxIndex = myExtensionComboBox.getModel().getSize();
          int newIndex = myExtensionComboBox.getSelectedIndex() + direction;
          if (newIndex < 0 || newIndex >= maxIndex) {
            if (!UISettings.getInstance().CYCLE_SCROLLING) return;
            newIndex = (newIndex + maxIndex) % maxIndex;
          }
          myExtensionComboBox.setSelectedIndex(newIndex);
        }
      }
    };
    action2.registerCustomShortcutSet(new CustomShortcutSet(new Shortcut[]{up, down}), myFileNameField);

    super.init();
  }

  @Override
  protected void dispose() {
    myClassNameField.getDocument().removeDocumentListener(myNameFieldListener);
    super.dispose();
  }

  @Override
  protected String getDimensionServiceKey() {
    return "NewPhpClassDialog";
  }

  @Override
  protected ValidationInfo doValidate() {
    final String name = getName();
    if (!PhpNameUtil.isValidClassName(name)) {
      return new ValidationInfo(PhpBundle.message("validation.class.not.valid.name", name), myClassNameField);
    }

    String errorMessage = NewPhpBaseAction.isValidFilePath(getFilePath(), myDirectory);
    if (errorMessage != null) {
      return new ValidationInfo(errorMessage, myFileNameField);
    }

    return null;
  }

  @Override
  protected void doOKAction() {
    PhpTemplatesSettings instance = PhpTemplatesSettings.getInstance(myProject);
    instance.NEW_PHP_CLASS_LAST_EXTENSION = getExtension();
    super.doOKAction();
  }

  @Override
  protected boolean postponeValidation() {
    return true;
  }

  @Override
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myClassNameField;
  }

  @Override
  @NotNull
  public String getFilePath() {
    String extension = getExtension();
    String fileName = getFileName();
    String fileCurrentExtension = PhpNameUtil.getExtension(fileName);

    if (extension.equals(fileCurrentExtension)) {
      if (fileName != null) {
        return fileName;
      }
    } else {
      String fullFileName = PhpNameUtil.getFullFileName(fileName, extension);
      if (fullFileName != null) {
        return fullFileName;
      }
    }

    throw new IllegalStateException();
  }

  @Override
  @NotNull
  public Properties getProperties(PsiDirectory directory) {
    final Properties properties = new Properties();
    properties.setProperty("NAME", getName());
    return properties;
  }

  @Override
  @NotNull
  public String getTemplateName() {
    return (String)((Trinity)myKindComboBox.getSelectedItem()).getThird();
  }

  @NotNull
  private String getFileName() {
    return myFileNameField.getText().trim();
  }

  @NotNull
  private String getName() {
    return myClassNameField.getText().trim();
  }

  @NotNull
  private String getExtension() {
    return (String)myExtensionComboBox.getSelectedItem();
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    final JPanel panel1 = new JPanel();
    myMainPanel = panel1;
    panel1.setLayout(new GridLayoutManager(5, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JComboBox comboBox1 = new JComboBox();
    myKindComboBox = comboBox1;
    panel1.add(comboBox1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                              GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    panel1.add(spacer1,
               new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW,
                                   null, null, null));
    final JComboBox comboBox2 = new JComboBox();
    myExtensionComboBox = comboBox2;
    panel1.add(comboBox2, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                              GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JTextField textField1 = new JTextField();
    myClassNameField = textField1;
    panel1.add(textField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED, null,
                                               new Dimension(150, -1), null));
    final JTextField textField2 = new JTextField();
    myFileNameField = textField2;
    panel1.add(textField2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                               GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW,
                                               GridConstraints.SIZEPOLICY_FIXED, null,
                                               new Dimension(150, -1), null));
    final JLabel label1 = new JLabel();
    $$$loadLabelText$$$(label1,
                        ResourceBundle.getBundle("messages/PhpBundle").getString("actions.new.php.class.dialog.label.class.name"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label2 = new JLabel();
    $$$loadLabelText$$$(label2,
                        ResourceBundle.getBundle("messages/PhpBundle").getString("actions.new.php.base.dialog.label.file.name"));
    panel1.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label3 = new JLabel();
    $$$loadLabelText$$$(label3, ResourceBundle.getBundle("messages/PhpBundle").getString("actions.new.php.class.dialog.label.kind"));
    panel1.add(label3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label4 = new JLabel();
    $$$loadLabelText$$$(label4,
                        ResourceBundle.getBundle("messages/PhpBundle").getString("actions.new.php.base.dialog.label.extension"));
    panel1.add(label4, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label5 = new JLabel();
    myKindUpDownHint = label5;
    label5.setText("");
    panel1.add(label5, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label6 = new JLabel();
    myExtensionUpDownHint = label6;
    label6.setText("");
    panel1.add(label6, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    label1.setLabelFor(textField1);
    label2.setLabelFor(textField2);
    label3.setLabelFor(comboBox1);
    label4.setLabelFor(comboBox2);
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
}
