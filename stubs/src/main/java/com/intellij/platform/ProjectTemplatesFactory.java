// Stand-in for the host's ProjectTemplatesFactory: the templates of the new project wizard by group.
package com.intellij.platform;

import com.intellij.ide.util.projectWizard.WizardContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;

public abstract class ProjectTemplatesFactory {
  public abstract String @NotNull [] getGroups();

  public Icon getGroupIcon(String group) {
    return null;
  }

  public abstract ProjectTemplate @NotNull [] createTemplates(@Nullable String group, @NotNull WizardContext context);
}
