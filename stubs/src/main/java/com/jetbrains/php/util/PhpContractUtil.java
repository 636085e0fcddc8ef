// Stand-in for the host's PhpContractUtil: checks of name shapes.
package com.jetbrains.php.util;

import org.jetbrains.annotations.Nullable;

public final class PhpContractUtil {
  public static void assertFqn(@Nullable String fqn) {
    assert fqn != null && fqn.startsWith("\\") : "FQN expected: " + fqn;
  }

  public static void assertNoQualifier(@Nullable String name) {
    assert name == null || !name.contains("\\") : "Unqualified name expected: " + name;
  }
}
