// Stand-in for the host's QualityToolsOptionsPanel: a quality tool's options page, under its settings page.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;

public abstract class QualityToolsOptionsPanel {
  protected QualityToolsOptionsPanel(@NotNull Project project, @NotNull Runnable validate, @NotNull QualityToolType type) {
  }

  public abstract JPanel getOptionsPanel();

  public abstract boolean isModified();

  public abstract void apply();

  public abstract void reset();
}
