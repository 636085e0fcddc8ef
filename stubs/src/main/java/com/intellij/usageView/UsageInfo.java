// Stand-in for the host's UsageInfo: one found usage of an element.
package com.intellij.usageView;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public class UsageInfo {
  private final PsiElement myElement;

  public UsageInfo(@NotNull PsiElement element) {
    myElement = element;
  }

  public PsiElement getElement() {
    return myElement;
  }
}
