// Stand-in for the host's PhpTypedElement.
package com.jetbrains.php.lang.psi.elements;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public interface PhpTypedElement extends PhpPsiElement {
  @NotNull PhpType getType();

  /** The type with its signatures resolved in the project. */
  default @NotNull PhpType getGlobalType() {
    return getType().global(getProject());
  }
}
