package com.jetbrains.php.codeception;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpModifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CodeceptionUtil {
  private CodeceptionUtil() {
  }

  /** Codeception is in use when Codeception configurations are stored for the project. */
  public static boolean isEnabled(@NotNull Project project) {
    // Defaults do not count here: only configurations stored for the project enable Codeception.
    return !CodeceptionSettingsManager.getInstance(project).getExistedConfigurations().isEmpty();
  }

  /**
   * A test: a public, non-static, non-abstract method whose name does not start with "_" (Cest
   * hooks such as _before and magic methods are no tests).
   */
  public static boolean isTestMethod(@Nullable Method method) {
    if (method == null || method.isStatic() || method.isAbstract() || method.getAccess() != PhpModifier.Access.PUBLIC) return false;
    String name = method.getName();
    // A method with a null or empty name is no test.
    return name != null && !name.isEmpty() && !name.startsWith("_");
  }
}
