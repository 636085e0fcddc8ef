// Stand-in for the host's PhpAttributesOwner.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public interface PhpAttributesOwner extends PsiElement {
  @NotNull Collection<? extends PhpPsiElement> getAttributes();
}
