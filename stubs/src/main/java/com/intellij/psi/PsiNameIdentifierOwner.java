// Stand-in for the host's PsiNameIdentifierOwner.
package com.intellij.psi;

import org.jetbrains.annotations.Nullable;

public interface PsiNameIdentifierOwner extends PsiNamedElement {
  @Nullable PsiElement getNameIdentifier();
}
