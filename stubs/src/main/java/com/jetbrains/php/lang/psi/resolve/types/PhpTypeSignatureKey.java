// Stand-in for the host's PhpTypeSignatureKey: the two-character prefix of a type signature.
package com.jetbrains.php.lang.psi.resolve.types;

import org.jetbrains.annotations.NotNull;

public enum PhpTypeSignatureKey {
  CLASS('C'), FUNCTION('F'), METHOD('M'), FIELD('P'), CONSTANT('D'), VARIABLE('V'), POLYMORPHIC_CLASS('K');

  private final char myKey;

  PhpTypeSignatureKey(char key) {
    myKey = key;
  }

  public boolean isSigned(@NotNull String type) {
    return type.length() >= 2 && type.charAt(0) == '#' && type.charAt(1) == myKey;
  }

  public @NotNull String sign(@NotNull String value) {
    return "#" + myKey + value;
  }
}
