// Stand-in for the host's ID: the name of an index, one instance a name.
package com.intellij.util.indexing;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ID<K, V> {
  private static final Map<String, ID<?, ?>> ourIds = new ConcurrentHashMap<>();
  private final String myName;

  protected ID(@NotNull String name) {
    myName = name;
  }

  @SuppressWarnings("unchecked")
  public static <K, V> @NotNull ID<K, V> create(@NotNull String name) {
    return (ID<K, V>)ourIds.computeIfAbsent(name, ID::new);
  }

  @Override
  public String toString() {
    return myName;
  }
}
