// Stand-in for the host's QualityToolsOptionsPanel: a quality tool's options page, under its settings page.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;

public abstract class QualityToolsOptionsPanel {
  protected final Project myProject;
  protected final Runnable myValidate;
  protected final QualityToolType myQualityToolType;

  protected QualityToolsOptionsPanel(@NotNull Project project, @NotNull Runnable validate, @NotNull QualityToolType type) {
    myProject = project;
    myValidate = validate;
    myQualityToolType = type;
  }

  public abstract JPanel getOptionsPanel();

  public abstract boolean isModified();

  public abstract void apply();

  public abstract void reset();
}
