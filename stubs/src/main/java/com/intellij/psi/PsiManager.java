// Stand-in for the host's PsiManager.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public abstract class PsiManager {
  public abstract @NotNull Project getProject();
}
