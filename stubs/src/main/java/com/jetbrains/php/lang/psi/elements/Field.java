// Stand-in for the host's Field.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public interface Field extends PhpClassMember {
  @NotNull String getName();

  @NotNull PhpType getType();
}
