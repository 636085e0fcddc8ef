/*
 * Toggles every checkbox on the PHP code style panel and checks that each toggle refreshes the
 * preview, and that apply writes the new values into the settings.
 */
package com.jetbrains.php.lang.formatter.ui;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import org.junit.jupiter.api.Test;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpCodeStylePanelTest {
  /**
   * Counts somethingChanged calls, then passes each one on, so the panel's own preview refresh
   * still runs.
   */
  static class CountingPanel extends PhpCodeStylePanel {
    int previewUpdates;

    CountingPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected void somethingChanged() {
      previewUpdates++;
      super.somethingChanged();
    }
  }

  /**
   * Goes down through nested JPanels only; checkboxes inside other container types are not
   * collected.
   */
  static List<JCheckBox> boxes(Container container) {
    List<JCheckBox> result = new ArrayList<>();
    for (Component c : container.getComponents()) {
      if (c instanceof JCheckBox box) result.add(box);
      else if (c instanceof JPanel panel) result.addAll(boxes(panel));
    }
    return result;
  }

  @Test
  void everyOptionRefreshesThePreviewAndIsApplied() {
    CodeStyleSettings settings = new CodeStyleSettings();
    CountingPanel panel = new CountingPanel(settings);
    // Loads the settings into the checkboxes before they are read and toggled.
    panel.reset(settings);
    List<JCheckBox> boxes = boxes(panel.getPanel());
    assertEquals(5, boxes.size());
    // Reset to zero so that only the toggles below are counted.
    panel.previewUpdates = 0;
    for (JCheckBox box : boxes) box.setSelected(!box.isSelected());
    // One preview refresh per toggled box, five in all.
    assertEquals(5, panel.previewUpdates);

    assertTrue(panel.isModified(settings));
    panel.apply(settings);
    // After apply, the panel and the settings agree again.
    assertFalse(panel.isModified(settings));
    PhpCodeStyleSettings php = settings.getCustomSettings(PhpCodeStyleSettings.class);
    // Starting from the reset state, the toggles turn uppercase booleans and uppercase null on,
    // and indenting code in PHP tags off.
    assertTrue(php.UPPER_CASE_BOOLEAN_CONST && php.UPPER_CASE_NULL_CONST && !php.INDENT_CODE_IN_PHP_TAGS);
  }
}
