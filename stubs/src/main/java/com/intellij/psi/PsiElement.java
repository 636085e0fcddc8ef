// Stand-in for the host's PsiElement: a node of a parsed file.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

public interface PsiElement {
  PsiElement[] getChildren();

  @Nullable PsiFile getContainingFile();

  Project getProject();

  default PsiElement getNavigationElement() {
    return this;
  }
}
