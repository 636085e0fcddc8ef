// Stand-in for the host's ProblemsHolder: collects the problems an inspection reports.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProblemsHolder {
  private final boolean myOnTheFly;
  private final List<ProblemDescriptor> myResults = new ArrayList<>();

  /**
   * The file argument is dropped here, unlike IntelliJ, which keeps it for getFile.
   */
  public ProblemsHolder(PsiFile file, boolean onTheFly) {
    myOnTheFly = onTheFly;
  }

  public boolean isOnTheFly() {
    return myOnTheFly;
  }

  public void registerProblem(@NotNull PsiElement element, @NotNull String description, LocalQuickFix @NotNull ... fixes) {
    registerProblem(element, description, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, fixes);
  }

  public void registerProblem(@NotNull PsiElement element, @NotNull String description, @NotNull ProblemHighlightType type,
                              LocalQuickFix @NotNull ... fixes) {
    // Quick fixes are dropped here, while IntelliJ's descriptors keep them.
    myResults.add(new ProblemDescriptor() {
      @Override
      public PsiElement getPsiElement() {
        return element;
      }

      @Override
      public String getDescriptionTemplate() {
        return description;
      }

      @Override
      public ProblemHighlightType getHighlightType() {
        return type;
      }
    });
  }

  public @NotNull List<ProblemDescriptor> getResults() {
    return Collections.unmodifiableList(myResults);
  }
}
