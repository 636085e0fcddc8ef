// Stand-in for the host's ArrayUtil.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public final class ArrayUtil {
  public static String @NotNull [] toStringArray(@NotNull Collection<String> collection) {
    return collection.toArray(new String[0]);
  }
}
