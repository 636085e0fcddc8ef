// Stand-in for the host's KeyboardComboSwitcher: binds keys of the editor to a combo box of an in-place refactoring.
package com.intellij.refactoring.introduce.inplace;

import com.intellij.openapi.project.Project;

import javax.swing.JComboBox;

public final class KeyboardComboSwitcher {
  private KeyboardComboSwitcher() {
  }

  /** With no editor key map loaded there is no key to bind; the combo box works by mouse. */
  public static void setupActions(JComboBox comboBox, Project project) {
  }
}
