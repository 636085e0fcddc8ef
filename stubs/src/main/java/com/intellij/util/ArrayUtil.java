// Stand-in for the host's ArrayUtil.
package com.intellij.util;

import java.util.Collection;
import org.jetbrains.annotations.NotNull;

public final class ArrayUtil {
  public static String @NotNull [] toStringArray(@NotNull Collection<String> collection) {
    return collection.toArray(new String[0]);
  }
}
