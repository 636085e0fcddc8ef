// Stand-in for the host's CopyPasteDelegator: clipboard providers over a view's selected elements.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

public abstract class CopyPasteDelegator {
  private final Project myProject;
  private final JComponent myComponent;
  private final CopyProvider myCopyProvider = new CopyProvider() {};
  private final CutProvider myCutProvider = new CutProvider() {};
  private final PasteProvider myPasteProvider = new PasteProvider() {};

  public CopyPasteDelegator(@NotNull Project project, @NotNull JComponent component) {
    myProject = project;
    myComponent = component;
  }

  protected abstract PsiElement @NotNull [] getSelectedElements(@NotNull DataContext dataContext);

  public @NotNull CopyProvider getCopyProvider() {
    return myCopyProvider;
  }

  public @NotNull CutProvider getCutProvider() {
    return myCutProvider;
  }

  public @NotNull PasteProvider getPasteProvider() {
    return myPasteProvider;
  }
}
