// Stand-in for the host's SettingsStep.
package com.intellij.ide.util.projectWizard;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

public interface SettingsStep {
  WizardContext getContext();

  void addSettingsField(@NotNull String label, @NotNull JComponent field);

  void addSettingsComponent(@NotNull JComponent component);

  void addExpertPanel(@NotNull JComponent panel);

  void addExpertField(@NotNull String label, @NotNull JComponent field);
}
