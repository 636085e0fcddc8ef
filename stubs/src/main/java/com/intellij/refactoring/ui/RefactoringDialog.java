// Stand-in for the host's RefactoringDialog: a dialog whose OK runs a refactoring processor.
package com.intellij.refactoring.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.refactoring.BaseRefactoringProcessor;
import org.jetbrains.annotations.NotNull;

public abstract class RefactoringDialog extends DialogWrapper {
  protected final Project myProject;

  protected RefactoringDialog(@NotNull Project project, boolean canBeParent) {
    super(project, canBeParent);
    myProject = project;
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  /** Runs when the user confirms the dialog. */
  protected abstract void doAction();

  @Override
  protected void doOKAction() {
    doAction();
  }

  /** Runs the processor and closes the dialog with OK. */
  protected void invokeRefactoring(@NotNull BaseRefactoringProcessor processor) {
    processor.run();
    close(OK_EXIT_CODE);
  }
}
