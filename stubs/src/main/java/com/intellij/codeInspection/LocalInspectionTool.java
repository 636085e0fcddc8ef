// Stand-in for the host's LocalInspectionTool.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public abstract class LocalInspectionTool {
  public @NotNull String getShortName() {
    String name = getClass().getSimpleName();
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }

  public @NotNull String getID() {
    return getShortName();
  }

  public @NotNull String getDisplayName() {
    return getShortName();
  }

  public String @NotNull [] getGroupPath() {
    return new String[0];
  }

  public abstract @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly);
}
