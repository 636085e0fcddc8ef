package com.jetbrains.php.phing.phpDependent;

import com.jetbrains.php.phing.dom.PhingDomProject;
import com.jetbrains.php.phing.dom.PhingTagDefiningNamedElement;

import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * The custom tasks and types a Phing project defines with typedef and the ad hoc definitions. A
 * definition fails to load only when the PHP class behind it does; this build reads no PHP
 * classes for Phing, so no definition has a load error here.
 */
public final class PhingCustomElementsRegistry {
  /**
   * Weak keys let a registry be dropped once its project element is no longer referenced.
   * WeakHashMap allows the null key, which stands for definitions outside any project.
   */
  private static final Map<PhingDomProject, PhingCustomElementsRegistry> ourRegistries = new WeakHashMap<PhingDomProject, PhingCustomElementsRegistry>();

  private PhingCustomElementsRegistry() {
  }

  /**
   * One registry a project; definitions outside a project share one.
   */
  public static synchronized PhingCustomElementsRegistry getInstance(@Nullable PhingDomProject project) {
    // WeakHashMap is not thread-safe, so every access to it goes through this synchronized method.
    return ourRegistries.computeIfAbsent(project, p -> new PhingCustomElementsRegistry());
  }

  /**
   * Why the definition failed to load, or null when it did not fail.
   */
  @Nullable
  public String lookupTypeDefError(PhingTagDefiningNamedElement element) {
    return null;
  }
}
