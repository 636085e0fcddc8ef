// Stand-in for the host's RecursionManager: a computation re-entered for the same key on the same thread gives null.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashSet;
import java.util.Set;

public final class RecursionManager {
  private static final ThreadLocal<Set<Object>> ourInProgress = ThreadLocal.withInitial(HashSet::new);

  public static @Nullable <T> T doPreventingRecursion(@NotNull Object key, boolean memoize, @NotNull Computable<T> computation) {
    Set<Object> inProgress = ourInProgress.get();
    if (!inProgress.add(key)) return null;
    try {
      return computation.compute();
    }
    finally {
      inProgress.remove(key);
    }
  }
}
