// Stand-in for the host's SetUtil.
package com.intellij.codeInsight.dataflow;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.Set;

public final class SetUtil {
  public static <T> @NotNull Set<T> intersect(@NotNull Set<T> a, @NotNull Set<T> b) {
    Set<T> result = new HashSet<>(a);
    result.retainAll(b);
    return result;
  }
}
