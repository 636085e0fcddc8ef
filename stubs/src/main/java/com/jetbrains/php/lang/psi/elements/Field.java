// Stand-in for the host's Field.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.Nullable;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public interface Field extends PhpClassMember {
  @Override
  @NotNull String getName();

  @Override
  @NotNull PhpType getType();

  boolean isConstant();

  @NotNull PhpType getDeclaredType();

  @Nullable PsiElement getDefaultValue();
}
