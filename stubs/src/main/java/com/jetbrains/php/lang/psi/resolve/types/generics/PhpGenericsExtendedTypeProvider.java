// Stand-in for the host's PhpGenericsExtendedTypeProvider.
package com.jetbrains.php.lang.psi.resolve.types.generics;

import org.jetbrains.annotations.NotNull;

public final class PhpGenericsExtendedTypeProvider {
  public static final Key KEY = new Key();

  public static final class Key {
    public @NotNull String sign(@NotNull String template) {
      return "#E" + template;
    }
  }
}
