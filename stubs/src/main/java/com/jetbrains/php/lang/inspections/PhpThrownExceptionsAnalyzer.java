// Stand-in for the host's PhpThrownExceptionsAnalyzer: a class is throwable when \Throwable is among its supers.
package com.jetbrains.php.lang.inspections;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PhpThrownExceptionsAnalyzer {
  private static final String THROWABLE = "\\Throwable";

  public static @NotNull Set<String> filterNonThrowable(@NotNull Set<String> fqns, @NotNull Project project) {
    Set<String> result = new LinkedHashSet<>();
    for (String fqn : fqns) {
      for (PhpClass aClass : PhpIndex.getInstance(project).getAnyByFQN(fqn)) {
        if (isThrowable(aClass, new java.util.HashSet<>())) {
          result.add(fqn);
          break;
        }
      }
    }
    return result;
  }

  private static boolean isThrowable(PhpClass aClass, Set<PhpClass> visited) {
    if (aClass == null || !visited.add(aClass)) return false;
    if (THROWABLE.equalsIgnoreCase(aClass.getFQN())) return true;
    if (isThrowable(aClass.getSuperClass(), visited)) return true;
    for (PhpClass anInterface : aClass.getImplementedInterfaces()) {
      if (isThrowable(anInterface, visited)) return true;
    }
    return false;
  }
}
