// Stand-in for the host's WizardContext.
package com.intellij.ide.util.projectWizard;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

public class WizardContext {
  public WizardContext(@Nullable Project project) {
  }
}
