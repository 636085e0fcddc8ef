package com.jetbrains.php.refactoring.codesmells;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Directed links from one element to the elements it depends on; a link is kept once.
 */
public class DependencyMap<K, V> {
  private final Map<K, Set<V>> myMap = new LinkedHashMap<>();

  public void add(@NotNull K from, @NotNull V to) {
    // LinkedHashSet keeps links in insertion order and drops a repeated one.
    myMap.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
  }

  public @NotNull Collection<V> get(@NotNull K from) {
    Set<V> result = myMap.get(from);
    // The stored set itself is returned; the empty result cannot be modified.
    return result == null ? Collections.emptySet() : result;
  }
}
