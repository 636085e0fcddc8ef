// Stand-in for the host's PsiElement.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  Project getProject();

  PsiFile getContainingFile();

  default PsiElement getNavigationElement() {
    return this;
  }
}
