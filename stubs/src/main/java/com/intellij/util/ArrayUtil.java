// Stand-in for the host's ArrayUtil.
package com.intellij.util;

import org.jetbrains.annotations.Nullable;

public final class ArrayUtil {
  public static <T> @Nullable T getFirstElement(T @Nullable [] array) {
    return array == null || array.length == 0 ? null : array[0];
  }
}
