/*
 * Quick fix that swaps the flagged name element for the name identifier of a constructor built by
 * the PSI factory.
 */
package com.jetbrains.php.lang.inspections.codeStyle.constructor;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Renames an old-style constructor (named after its class) to {@code __construct}.
 */
public class PhpReplaceOldStyleConstructorWithNewStyleQuickFix implements LocalQuickFix {
  @NotNull
  @Override
  public String getFamilyName() {
    return "Replace with '__construct'";
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    PsiElement name = descriptor.getPsiElement();
    // A throwaway class with an empty constructor is created only to take its name identifier as
    // the replacement.
    PsiElement newName = PhpPsiElementFactory.createClassEmptyConstructor(project).getNameIdentifier();
    // If either element is missing, the fix does nothing.
    if (name != null && newName != null) {
      name.replace(newName);
    }
  }
}
