// Stand-in for the host's PhpTypedElement.
package com.jetbrains.php.lang.psi.elements;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public interface PhpTypedElement extends PhpPsiElement {
  @NotNull PhpType getType();
}
