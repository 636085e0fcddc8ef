// Stand-in for the host's NewExpression.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public interface NewExpression extends PhpExpression {
  @Nullable ClassReference getClassReference();

  @Nullable ParameterList getParameterList();

  PsiElement @NotNull [] getParameters();
}
