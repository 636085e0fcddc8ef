// Stand-in for the host's BaseRefactoringProcessor: finds the usages, then changes the code in one write action (no preview is shown).
package com.intellij.refactoring;

import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.usageView.UsageInfo;
import org.jetbrains.annotations.NotNull;

public abstract class BaseRefactoringProcessor {
  protected final Project myProject;

  protected BaseRefactoringProcessor(@NotNull Project project) {
    myProject = project;
  }

  protected abstract UsageInfo @NotNull [] findUsages();

  protected abstract void performRefactoring(UsageInfo @NotNull [] usages);

  protected abstract @NotNull String getCommandName();

  public void run() {
    UsageInfo[] usages = findUsages();
    // No command wraps this, unlike the platform.
    WriteAction.run(() -> performRefactoring(usages));
  }
}
