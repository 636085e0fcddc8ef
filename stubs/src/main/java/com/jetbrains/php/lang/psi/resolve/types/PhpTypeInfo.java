// Stand-in for the host's PhpTypeInfo.
package com.jetbrains.php.lang.psi.resolve.types;

import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import org.jetbrains.annotations.NotNull;

public final class PhpTypeInfo {
  public static @NotNull PhpType getType(@NotNull PhpTypedElement element) {
    return element instanceof PhpReference reference ? reference.resolveLocalType() : element.getType();
  }

  public static @NotNull PhpType getTypeFromAST(@NotNull PhpTypedElement element, @NotNull PhpTypeAnalyserVisitor visitor) {
    element.accept(visitor);
    return visitor.getType();
  }
}
