/*
 * Exercises two generation option panels by finding their Swing controls and flipping them as a
 * user would. The recursive `components` helper locates radio buttons and check boxes inside each
 * panel's component tree, and the tests then call the panel methods in the order a dialog would.
 * For the doc comment panel that order is select, `apply`, `rememberChoices`, then build a fresh
 * panel to confirm the stored choice survives. The override form test checks that `init(true)`
 * both sets the flag and shows the matching check box label.
 */
package com.jetbrains.php.lang.intentions;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBRadioButton;
import com.jetbrains.php.lang.actions.generation.PhpAddOverrideForm;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpGenerationPanelsTest {
  /**
   * Walks the tree depth first in component order and returns matches in that order. A container
   * that is itself of the wanted type is returned without looking inside it. Any other container
   * is searched recursively.
   */
  static <T> List<T> components(java.awt.Container panel, Class<T> type) {
    return Arrays.stream(panel.getComponents())
      .flatMap(c -> c instanceof java.awt.Container inner && !type.isInstance(c) ? components(inner, type).stream() : java.util.stream.Stream.of(c))
      .filter(type::isInstance).map(type::cast).toList();
  }

  @Test
  void docCommentChoicesAreAppliedAndRemembered() {
    ProjectImpl project = new ProjectImpl("p", System.getProperty("java.io.tmpdir"));
    PhpAddDocCommentForFieldsPanel panel = new PhpAddDocCommentForFieldsPanel(project);
    assertEquals(PhpGenerateDocOption.WITHOUT_DECLARED_TYPE, panel.getDocOption());

    List<JBRadioButton> radios = components(panel.getPanel(), JBRadioButton.class);
    // The radio at index 1 corresponds to `ALWAYS`, as the assertion after `apply` shows. The
    // selection only reaches `getDocOption` once `apply` runs.
    radios.get(1).setSelected(true);
    panel.apply();
    assertEquals(PhpGenerateDocOption.ALWAYS, panel.getDocOption());
    // The choice is remembered here, before the check box is cleared, so the later fresh panel
    // reads `ALWAYS` and not `NONE`.
    panel.rememberChoices();

    JBCheckBox addDoc = components(panel.getPanel(), JBCheckBox.class).get(0);
    // Clearing the first check box disables the radios, and `apply` then yields `NONE` whatever
    // radio is selected.
    addDoc.setSelected(false);
    assertFalse(radios.get(0).isEnabled());
    panel.apply();
    assertEquals(PhpGenerateDocOption.NONE, panel.getDocOption());

    // a new panel starts from the remembered choices
    assertEquals(PhpGenerateDocOption.ALWAYS, new PhpAddDocCommentForFieldsPanel(project).getDocOption());
  }

  @Test
  void overrideFormShowsItsChoice() {
    PhpAddOverrideForm form = new PhpAddOverrideForm();
    // `init(true)` both sets `isAddOverride` and checks the box whose label is asserted below.
    form.init(true);
    assertTrue(form.isAddOverride());
    JBCheckBox box = components(form.getTopPanel(), JBCheckBox.class).get(0);
    assertEquals("Add #[\\Override] attribute", box.getText());
  }
}
