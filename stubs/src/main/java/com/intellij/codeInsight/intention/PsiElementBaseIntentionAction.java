// Stand-in for the host's PsiElementBaseIntentionAction.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;

public abstract class PsiElementBaseIntentionAction {
  private String myText = "";

  public @NotNull String getText() {
    // Always empty, unlike the platform, where setText changes it.
    return myText;
  }

  public abstract @NotNull String getFamilyName();

  public abstract boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element);

  public abstract void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException;
}
