// Stand-in for the host's InplaceRefactoring: the live-template rename of an element in the editor.
package com.intellij.refactoring.rename.inplace;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiNamedElement;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;
import java.util.LinkedHashSet;

public abstract class InplaceRefactoring {
  protected final Project myProject;
  protected final Editor myEditor;
  protected PsiNamedElement myElementToRename;

  protected InplaceRefactoring(Editor editor, PsiNamedElement elementToRename, Project project) {
    myEditor = editor;
    myElementToRename = elementToRename;
    myProject = project;
  }

  /** Starts the template; with no template manager loaded none starts, and false says so. */
  public boolean performInplaceRefactoring(LinkedHashSet<String> nameSuggestions) {
    return false;
  }

  /** The options shown beside the template. */
  protected @Nullable JComponent getComponent() {
    return null;
  }

  /** Called when the template ends, successfully or not. */
  protected void moveOffsetAfter(boolean success) {
  }
}
