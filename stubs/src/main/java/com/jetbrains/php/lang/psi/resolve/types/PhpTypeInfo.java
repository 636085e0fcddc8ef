// Stand-in for the host's PhpTypeInfo.
package com.jetbrains.php.lang.psi.resolve.types;

import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import org.jetbrains.annotations.NotNull;

public final class PhpTypeInfo {
  public static @NotNull PhpType getType(@NotNull PhpTypedElement element) {
    return element.getType();
  }
}
