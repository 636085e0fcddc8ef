// Stand-in for the host's PhpNamespaceReference.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;
import com.intellij.psi.PsiElement;
import com.intellij.openapi.util.Condition;

public interface PhpNamespaceReference extends PhpReference {
  Condition<PsiElement> INSTANCEOF = e -> e instanceof PhpNamespaceReference;

  @NotNull String getFullName();
}
