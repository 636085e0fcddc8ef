// Stand-in for the host's FieldImpl: only its collecting of the fields declared in a scope.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public final class FieldImpl {
  private FieldImpl() {
  }

  public static @NotNull Collection<Field> collectFieldDeclarations(@NotNull PhpPsiElement scope) {
    return PsiTreeUtil.findChildrenOfType(scope, Field.class);
  }
}
