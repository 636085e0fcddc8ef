// Stand-in for the host's PsiLocation: the location of a PSI element.
package com.intellij.execution;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public class PsiLocation<E extends PsiElement> extends Location<E> {
  private final Project myProject;
  private final E myElement;

  public PsiLocation(@NotNull Project project, @NotNull E element) {
    myProject = project;
    myElement = element;
  }

  @Override
  public @NotNull E getPsiElement() {
    return myElement;
  }

  @Override
  public @NotNull Project getProject() {
    return myProject;
  }
}
