package com.jetbrains.php.phpspec;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.lang.psi.elements.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PhpSpec's naming rules: a spec of class {@code \Acme\Foo} is {@code \spec\Acme\FooSpec} (the
 * prefix namespace from the suite's spec_prefix), its examples are methods named it_* or its_*,
 * and let/letGo prepare and clean up each example.
 */
public final class PhpSpecUtil {
  private static final String SPEC_SUFFIX = "Spec";

  private PhpSpecUtil() {
  }

  /**
   * The spec prefix of the class: the suite whose prefix namespace starts the FQN, or null when it is
   * no spec class (an unresolved signature is none).
   */
  private static @Nullable String getSpecPrefix(@NotNull Project project, @Nullable String fqn) {
    // A name that is only "Spec" is rejected, since cutting the suffix would leave no class name.
    if (fqn == null || !fqn.endsWith(SPEC_SUFFIX) || fqn.length() == SPEC_SUFFIX.length()) return null;
    // The leading backslash is optional, so "\spec\X" and "spec\X" match alike.
    String name = StringUtil.trimStart(fqn, "\\");
    for (PhpSpecSettingsManager.PhpSpecSuiteConfiguration suite : PhpSpecSettingsManager.getInstance(project).getSuites()) {
      // The backslash after the prefix keeps prefix "spec" from matching "specs\Foo". The first
      // matching suite wins.
      if (StringUtil.startsWith(name, suite.getSpecPrefix() + "\\")) return suite.getSpecPrefix();
    }
    return null;
  }

  public static boolean isSpecTestClass(@NotNull Project project, @Nullable String fqn) {
    return getSpecPrefix(project, fqn) != null;
  }

  /**
   * The class a spec describes: {@code \spec\Acme\FooSpec} gives {@code \Acme\Foo}; a class that is
   * no spec stands as it is.
   */
  public static @NotNull String toMockedClass(@NotNull Project project, @NotNull String specFqn) {
    String prefix = getSpecPrefix(project, specFqn);
    if (prefix == null) return specFqn;
    // Example: "\spec\Acme\FooSpec" trims to "spec\Acme\FooSpec"; cutting "spec" leaves
    // "\Acme\FooSpec", and cutting the suffix leaves "\Acme\Foo".
    String name = StringUtil.trimStart(specFqn, "\\").substring(prefix.length());
    return name.substring(0, name.length() - SPEC_SUFFIX.length());
  }

  /** An example: it_* or its_*. */
  public static boolean isSpecTestMethod(@Nullable Method method) {
    String name = method != null ? method.getName() : null;
    return name != null && (name.startsWith("it_") || name.startsWith("its_"));
  }

  /** An example or let/letGo, whose parameters are collaborators. */
  public static boolean isSpecMethod(@Nullable Method method) {
    // && binds tighter than ||, so the null check guards only the let/letGo test.
    return isSpecTestMethod(method) || method != null && ("let".equals(method.getName()) || "letGo".equals(method.getName()));
  }
}
