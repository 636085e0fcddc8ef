// Stand-in for the host's RefactoringSupportProvider: the refactoring handlers of a language (null: not offered).
package com.intellij.lang.refactoring;

import com.intellij.refactoring.RefactoringActionHandler;
import org.jetbrains.annotations.Nullable;

public abstract class RefactoringSupportProvider {
  public @Nullable RefactoringActionHandler getIntroduceVariableHandler() {
    return null;
  }

  public @Nullable RefactoringActionHandler getIntroduceFieldHandler() {
    return null;
  }

  public @Nullable RefactoringActionHandler getIntroduceConstantHandler() {
    return null;
  }
}
