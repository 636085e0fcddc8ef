// Stand-in for the host's LocalInspectionTool.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public abstract class LocalInspectionTool extends InspectionProfileEntry {
  public @NotNull String getID() {
    return getShortName();
  }

  public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return PsiElementVisitor.EMPTY_VISITOR;
  }
}
