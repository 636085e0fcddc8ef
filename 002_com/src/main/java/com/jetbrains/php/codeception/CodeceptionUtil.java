package com.jetbrains.php.codeception;

import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpModifier;

import org.jetbrains.annotations.Nullable;

public final class CodeceptionUtil {
  private CodeceptionUtil() {
  }

  /**
   * A test: a public, non-static, non-abstract method whose name does not start with "_" (Cest
   * hooks such as _before and magic methods are no tests).
   */
  public static boolean isTestMethod(@Nullable Method method) {
    if (method == null || method.isStatic() || method.isAbstract() || method.getAccess() != PhpModifier.Access.PUBLIC) return false;
    String name = method.getName();
    return name != null && !name.isEmpty() && !name.startsWith("_");
  }
}
