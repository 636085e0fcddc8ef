// Stand-in for the host's Location: a place in the project, as PSI.
package com.intellij.execution;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public abstract class Location<E extends PsiElement> {
  public abstract @NotNull E getPsiElement();

  public abstract @NotNull Project getProject();
}
