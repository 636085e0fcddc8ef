// Stand-in for the host's ContainerUtil.
package com.intellij.util.containers;

import com.intellij.openapi.util.Factory;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class ContainerUtil {
  public static <K, V> V getOrCreate(@NotNull Map<K, V> map, K key, @NotNull Factory<? extends V> factory) {
    V value = map.get(key);
    if (value == null) {
      value = factory.create();
      map.put(key, value);
    }
    return value;
  }
}
