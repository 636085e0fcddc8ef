/*
 * Builds the small Swing panel that lets the user choose where an introduced field gets its
 * initial value, and turns that choice back into an InitPlace value. The combo box always starts
 * with a "current method" entry. The constructor then adds the field-declaration and constructor
 * entries allowed by its two flags and selects the entry that matches the given place.
 * getInitPlace compares the selected text with the two public constants, and any other selection
 * counts as the current method.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.refactoring.introduce.inplace.KeyboardComboSwitcher;
import com.intellij.ui.components.JBLabel;
import com.intellij.util.ObjectUtils;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldSettings;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class PhpFieldIntroducePanel {
  public static final String FIELD_DECLARATION_TEXT = "field declaration";
  public static final String CLASS_CONSTRUCTOR_TEXT = "class constructor";

  private JPanel myRootPanel;
  private JComboBox myInitializerPlaceCombo;

  /**
   * setupUI must run first, because it creates the combo box that setupActions and the later model
   * edits use; the casts to DefaultComboBoxModel rely on setupUI having installed that model type.
   */
  public PhpFieldIntroducePanel(Project project, boolean allowInitInFieldDeclaration, boolean allowInitInConstructor,
                                @NotNull PhpIntroduceFieldSettings.InitPlace place) {
    setupUI();
    KeyboardComboSwitcher.setupActions(myInitializerPlaceCombo, project);

    if (allowInitInFieldDeclaration) {
      ((DefaultComboBoxModel)myInitializerPlaceCombo.getModel()).addElement(FIELD_DECLARATION_TEXT);
    }
    if (allowInitInConstructor) {
      ((DefaultComboBoxModel)myInitializerPlaceCombo.getModel()).addElement(CLASS_CONSTRUCTOR_TEXT);
    }

    // CURRENT_METHOD needs no call because "current method" is the first model entry and is
    // already selected; every other place maps to one of the two constant texts, and any value
    // other than FIELD_DECLARATION picks the constructor text.
    if (place != PhpIntroduceFieldSettings.InitPlace.CURRENT_METHOD) {
      myInitializerPlaceCombo.setSelectedItem(place == PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION ? FIELD_DECLARATION_TEXT : CLASS_CONSTRUCTOR_TEXT);
    }

  }

  public JPanel getRootPanel() {
    return myRootPanel;
  }

  public PhpIntroduceFieldSettings.InitPlace getInitPlace() {
    // tryCast yields null for a missing or non-String selection, and StringUtil.equals accepts
    // null, so that case falls through to CURRENT_METHOD.
    String item = ObjectUtils.tryCast(myInitializerPlaceCombo.getSelectedItem(), String.class);
    if (StringUtil.equals(item, FIELD_DECLARATION_TEXT)) {
      return PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION;
    } else if (StringUtil.equals(item, CLASS_CONSTRUCTOR_TEXT)) {
      return PhpIntroduceFieldSettings.InitPlace.CONSTRUCTOR;
    }
    else {
      return PhpIntroduceFieldSettings.InitPlace.CURRENT_METHOD;
    }
  }

  // Builds the label and the combo box, which initially offers only "current method"
  private void setupUI() {
    myRootPanel = new JPanel();
    myRootPanel.setLayout(new BorderLayout(0, 0));
    // The empty inner border sets the padding at 6 pixels on the left and 12 on the right; the
    // titled border carries no title text.
    myRootPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 6, 0, 12), null, 0, 0, null,
                                                           new Color(-16777216)));
    JBLabel label = new JBLabel();
    label.setText("Initialize in");
    label.setDisplayedMnemonic('I');
    label.setDisplayedMnemonicIndex(0);
    myRootPanel.add(label, BorderLayout.WEST);
    myInitializerPlaceCombo = new JComboBox<>();
    DefaultComboBoxModel model = new DefaultComboBoxModel<>();
    model.addElement("current method");
    myInitializerPlaceCombo.setModel(model);
    myRootPanel.add(myInitializerPlaceCombo, BorderLayout.CENTER);
    label.setLabelFor(myInitializerPlaceCombo);
  }

}
