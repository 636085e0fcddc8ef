// Stand-in for the host's InplaceVariableIntroducer: the in-place rename of a just introduced variable.
package com.intellij.refactoring.introduce.inplace;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.refactoring.rename.inplace.InplaceRefactoring;

public class InplaceVariableIntroducer<E extends PsiElement> extends InplaceRefactoring {
  public InplaceVariableIntroducer(PsiNamedElement elementToRename, Editor editor, Project project, String title, E[] occurrences, E expr) {
    super(editor, elementToRename, project);
  }
}
