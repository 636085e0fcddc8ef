// Stand-in for the host's ProblemDescriptor.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public interface ProblemDescriptor {
  PsiElement getPsiElement();

  String getDescriptionTemplate();

  ProblemHighlightType getHighlightType();
}
