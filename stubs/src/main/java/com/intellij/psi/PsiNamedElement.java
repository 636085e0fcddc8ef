// Stand-in for the host's PsiNamedElement.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiNamedElement extends PsiElement {
  @Nullable String getName();

  /**
   * Throws unless overridden; IntelliJ leaves setName to each implementation.
   */
  default PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot rename " + this);
  }
}
