// Stand-in for the host's PhpIndex: a host with no PHP files indexed finds nothing.
package com.jetbrains.php;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Collections;

public class PhpIndex {
  private static final PhpIndex EMPTY = new PhpIndex();

  public static PhpIndex getInstance(Project project) {
    return EMPTY;
  }

  public @NotNull Collection<PhpClass> getClassesByFQN(String fqn) {
    return Collections.emptyList();
  }

  public @NotNull Collection<PhpClass> getAnyByFQN(String fqn) {
    return Collections.emptyList();
  }

  public @NotNull Collection<PhpNamespace> getNamespacesByName(String name) {
    return Collections.emptyList();
  }
}
