package com.jetbrains.php.lang.inspections.codeStyle.constructor;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.inspections.PhpInspection;

import org.jetbrains.annotations.NotNull;

/**
 * Reports a constructor named after its class (the old style), offering to rename it {@code __construct}.
 */
public class PhpConstructorStyleInspection extends PhpInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    // The display text comes from PhpBundle under inspection.constructor.style.
    return PhpBundle.message("inspection.constructor.style");
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // The same visitor serves editor and batch runs and reports through holder.
    return new ConstructorStyleVisitor(holder);
  }
}
