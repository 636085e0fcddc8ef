// Stand-in for the host's SmartPsiElementPointer.
package com.intellij.psi;

import org.jetbrains.annotations.Nullable;

public interface SmartPsiElementPointer<E extends PsiElement> {
  /** The element, or null once it is no longer valid. */
  @Nullable E getElement();
}
