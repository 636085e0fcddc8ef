// Stand-in for the host's CompletionParameters.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public class CompletionParameters {
  private final PsiElement myPosition;

  public CompletionParameters(@NotNull PsiElement position) {
    myPosition = position;
  }

  public @NotNull PsiElement getPosition() {
    return myPosition;
  }

  public @NotNull com.intellij.psi.PsiFile getOriginalFile() {
    return myPosition.getContainingFile().getOriginalFile();
  }
}
