// Stand-in for the host's MultiMap: keys with collections of values.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  private final Map<K, Collection<V>> myMap = new LinkedHashMap<>();

  public void putValue(K key, V value) {
    myMap.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
  }

  /** The values of [key]; an empty collection when there are none. */
  public @NotNull Collection<V> get(K key) {
    Collection<V> values = myMap.get(key);
    return values == null ? new ArrayList<>() : values;
  }

  public boolean remove(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values == null || !values.remove(value)) return false;
    if (values.isEmpty()) myMap.remove(key);
    return true;
  }

  public @NotNull Set<Map.Entry<K, Collection<V>>> entrySet() {
    return myMap.entrySet();
  }
}
