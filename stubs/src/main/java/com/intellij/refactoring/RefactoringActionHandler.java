// Stand-in for the host's RefactoringActionHandler: a refactoring run on the selection of an editor.
package com.intellij.refactoring;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public interface RefactoringActionHandler {
  void invoke(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file, @NotNull DataContext dataContext);
}
