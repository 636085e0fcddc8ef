// Stand-in for the PHP plug-in's PhpIndex: nothing is indexed in the stand-in, so nothing is found.
package com.jetbrains.php;

import org.jetbrains.annotations.Nullable;
import com.intellij.openapi.project.Project;
import com.intellij.util.Processor;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Collections;

public class PhpIndex {
  /**
   * A new empty index per call, where the host keeps one per project as a service.
   */
  public static @NotNull PhpIndex getInstance(@NotNull Project project) {
    return new PhpIndex();
  }

  public @Nullable PhpClass getClassByName(@NotNull String name) {
    return null;
  }

  public @NotNull Collection<PhpClass> getClassesByName(@NotNull String name) {
    return Collections.emptyList();
  }

  public @NotNull Collection<PhpClass> getInterfacesByName(@NotNull String name) {
    return Collections.emptyList();
  }

  /**
   * Returns true without calling the processor; the host passes it each subclass until it answers
   * false.
   */
  public boolean processAllSubclasses(@NotNull String fqn, @NotNull Processor<? super PhpClass> processor) {
    return true;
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

  public @NotNull Collection<PhpClass> getClassesByNameInScope(@NotNull String name, @NotNull com.intellij.psi.search.GlobalSearchScope scope) {
    return Collections.emptyList();
  }

  public @NotNull Collection<? extends com.jetbrains.php.lang.psi.elements.PhpNamedElement> getBySignature(@NotNull String signature,
                                                                                                         java.util.Set<String> visited, int depth) {
    return Collections.emptyList();
  }

  public @NotNull Collection<PhpClass> getTraitsByName(@NotNull String name) {
    return Collections.emptyList();
  }

  public @NotNull Collection<PhpClass> getLibClassesCached(@NotNull String fqn,
                                                           @NotNull com.intellij.openapi.util.Key<com.intellij.psi.util.CachedValue<Collection<PhpClass>>> key) {
    return Collections.emptyList();
  }

  /** Nothing is indexed, so no subclass exists. */
  public boolean subclassExists(@NotNull PhpClass aClass, @NotNull com.intellij.openapi.util.Condition<? super PhpClass> condition) {
    return false;
  }
}
