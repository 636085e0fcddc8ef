/*
 * Settings page for PHP code style: five check boxes, each tied to one flag of
 * PhpCodeStyleSettings, beside a live preview of a PHP sample. The constructor builds the Swing
 * tree, installs the preview into its panel and hooks every box so that a toggle re-formats the
 * preview. resetImpl copies the stored flags into the boxes, isModified compares the two, and
 * apply writes the boxes back. All three go through the custom settings object fetched from
 * whichever CodeStyleSettings they are given.
 */
package com.jetbrains.php.lang.formatter.ui;

import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.lang.Language;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.editor.highlighter.EditorHighlighterFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class PhpCodeStylePanel extends CodeStyleAbstractPanel {
  /**
   * Root component returned by getPanel and $$$getRootComponent$$$; it stays null until
   * $$$setupUI$$$ runs.
   */
  private JPanel myMainPanel;
  private JCheckBox myIndentCodeBox;
  /**
   * Empty host panel; the base class places the preview editor inside it.
   */
  private JPanel myPreviewPanel;
  private JCheckBox myAlignKeyValuePairsBox;
  private JCheckBox myAlignAssignments;
  private JCheckBox myUpperCaseBooleanCheckBox;
  private JCheckBox myUpperCaseNullCheckBox;

  protected PhpCodeStylePanel(CodeStyleSettings settings) {
    super(settings);
    // Must come before the preview install and the listener hookup, because it is what assigns the
    // panel and box fields they use; before it runs they are all null.
    $$$setupUI$$$();
    installPreviewPanel(myPreviewPanel);
    // Every option box refreshes the preview, the upper-case ones too: the sample has null and true.
    final ItemListener listener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        somethingChanged();
      }
    };
    myIndentCodeBox.addItemListener(listener);
    myAlignKeyValuePairsBox.addItemListener(listener);
    myAlignAssignments.addItemListener(listener);
    myUpperCaseBooleanCheckBox.addItemListener(listener);
    myUpperCaseNullCheckBox.addItemListener(listener);
  }

  /**
   * Right margin used when the preview text is formatted.
   */
  protected int getRightMargin() {
    return 80;
  }

  protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
    // The .php name of the in-memory file lets the factory pick the highlighter registered for
    // that file type; no project is passed.
    return EditorHighlighterFactory.getInstance().createEditorHighlighter(new LightVirtualFile("a.php"), scheme, null);
  }

  @NotNull
  protected FileType getFileType() {
    return PhpFileType.INSTANCE;
  }

  /**
   * The sample gives each option something to change: consecutive assignments with names of
   * different lengths for assignment alignment, an array whose keys have 1 to 3 digits for
   * key-value alignment, and code inside the PHP tags for indentation.
   */
  protected String getPreviewText() {
    return "<?php\n" +
           "\n" +
           "function foo($one=null, $two = 0, $three = \"String\")\n" +
           "{\n" +
           "    $f = \"The first value\";\n" +
           "    $second = \"The second value\";\n" +
           "    echo 'Hello, world!';\n" +
           "    $t = \"The third value\";\n" +
           "    $fourth = \"The fourth value\";\n" +
           "    if (true) {\n" +
           "        $x = array(\n" +
           "            0 => \"zero\",\n" +
           "            123 => \"one two three\",\n" +
           "            25 => \"two five\"\n" +
           "        );\n" +
           "    }\n" +
           "}\n" +
           "\n" +
           "?>";
  }

  /**
   * Copies each box's state into its flag in the settings passed in, one box per field, with no
   * other checks.
   */
  public void apply(CodeStyleSettings settings) {
    PhpCodeStyleSettings phpCodeStyleSettings = settings.getCustomSettings(PhpCodeStyleSettings.class);
    phpCodeStyleSettings.INDENT_CODE_IN_PHP_TAGS = myIndentCodeBox.isSelected();
    phpCodeStyleSettings.ALIGN_KEY_VALUE_PAIRS = myAlignKeyValuePairsBox.isSelected();
    phpCodeStyleSettings.ALIGN_ASSIGNMENTS = myAlignAssignments.isSelected();
    phpCodeStyleSettings.UPPER_CASE_BOOLEAN_CONST = myUpperCaseBooleanCheckBox.isSelected();
    phpCodeStyleSettings.UPPER_CASE_NULL_CONST = myUpperCaseNullCheckBox.isSelected();
  }

  /**
   * True as soon as any single box differs from its stored flag; with only the null box toggled,
   * the last comparison alone makes it true.
   */
  public boolean isModified(CodeStyleSettings settings) {
    PhpCodeStyleSettings phpCodeStyleSettings = settings.getCustomSettings(PhpCodeStyleSettings.class);
    return
      phpCodeStyleSettings.INDENT_CODE_IN_PHP_TAGS != myIndentCodeBox.isSelected()
      || phpCodeStyleSettings.ALIGN_KEY_VALUE_PAIRS != myAlignKeyValuePairsBox.isSelected()
      || phpCodeStyleSettings.ALIGN_ASSIGNMENTS != myAlignAssignments.isSelected()
      || phpCodeStyleSettings.UPPER_CASE_BOOLEAN_CONST != myUpperCaseBooleanCheckBox.isSelected()
      || phpCodeStyleSettings.UPPER_CASE_NULL_CONST != myUpperCaseNullCheckBox.isSelected();
  }

  public JComponent getPanel() {
    return myMainPanel;
  }

  /**
   * Inverse of apply. A box whose state changes here fires the shared item listener, so the
   * preview refreshes as well.
   */
  protected void resetImpl(CodeStyleSettings settings) {
    PhpCodeStyleSettings phpCodeStyleSettings = settings.getCustomSettings(PhpCodeStyleSettings.class);
    myIndentCodeBox.setSelected(phpCodeStyleSettings.INDENT_CODE_IN_PHP_TAGS);
    myAlignKeyValuePairsBox.setSelected(phpCodeStyleSettings.ALIGN_KEY_VALUE_PAIRS);
    myAlignAssignments.setSelected(phpCodeStyleSettings.ALIGN_ASSIGNMENTS);
    myUpperCaseBooleanCheckBox.setSelected(phpCodeStyleSettings.UPPER_CASE_BOOLEAN_CONST);
    myUpperCaseNullCheckBox.setSelected(phpCodeStyleSettings.UPPER_CASE_NULL_CONST);
  }

  public Language getDefaultLanguage() {
    return PhpLanguage.INSTANCE;
  }

  /**
   * Builds the layout by hand with GridLayoutManager. A 2x2 main grid holds the options in the
   * top-left cell, the preview in the top-right cell and a spacer in the bottom-right. A 6x1
   * options grid holds the five boxes in rows 0 to 4, and a spacer in row 5 takes up the leftover
   * height below them.
   */
  private void $$$setupUI$$$() {
    JPanel mainPanel = new JPanel();
    myMainPanel = mainPanel;
    mainPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    mainPanel.add(new Spacer(), new GridConstraints(1, 1, 1, 1, 0, 1, 6, 1, null, null, null));
    Container optionsPanel = new JPanel();
    optionsPanel.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    mainPanel.add(optionsPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    JCheckBox indentCodeBox = new JCheckBox();
    myIndentCodeBox = indentCodeBox;
    indentCodeBox.setText("Indent code in PHP tags");
    optionsPanel.add(indentCodeBox, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    JCheckBox alignKeyValuePairsBox = new JCheckBox();
    myAlignKeyValuePairsBox = alignKeyValuePairsBox;
    alignKeyValuePairsBox.setText("Align key-value pairs");
    optionsPanel.add(alignKeyValuePairsBox, new GridConstraints(1, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    optionsPanel.add(new Spacer(), new GridConstraints(5, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    JCheckBox alignAssignmentsBox = new JCheckBox();
    myAlignAssignments = alignAssignmentsBox;
    alignAssignmentsBox.setText("Align consecutive assignments");
    optionsPanel.add(alignAssignmentsBox, new GridConstraints(2, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    JCheckBox upperCaseBooleanBox = new JCheckBox();
    myUpperCaseBooleanCheckBox = upperCaseBooleanBox;
    upperCaseBooleanBox.setText("Convert True/False constants to upper case");
    optionsPanel.add(upperCaseBooleanBox, new GridConstraints(3, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    JCheckBox upperCaseNullBox = new JCheckBox();
    myUpperCaseNullCheckBox = upperCaseNullBox;
    upperCaseNullBox.setText("Convert Null constant to upper case");
    optionsPanel.add(upperCaseNullBox, new GridConstraints(4, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    JPanel previewPanel = new JPanel();
    myPreviewPanel = previewPanel;
    previewPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // The preview cell gets a Dimension with height 150 as its minimum size; the -1 width leaves
    // the width unset.
    mainPanel.add(previewPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, new Dimension(-1, 150), null, null));
  }

  /**
   * Returns the same root component as getPanel.
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
