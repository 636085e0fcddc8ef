// Stand-in for the host's ArrayUtil.
package com.intellij.util;

import org.jetbrains.annotations.Nullable;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import java.util.Collection;

public final class ArrayUtil {
  public static final String[] EMPTY_STRING_ARRAY = new String[0];

  @SafeVarargs
  public static <T> boolean contains(T o, T... objects) {
    return indexOf(objects, o) >= 0;
  }

  public static <T> int indexOf(T[] objects, T object) {
    for (int i = 0; i < objects.length; i++) {
      if (Objects.equals(objects[i], object)) return i;
    }
    return -1;
  }
  public static String @NotNull [] toStringArray(@NotNull Collection<String> collection) {
    return collection.toArray(new String[0]);
  }

  public static <T> @Nullable T getFirstElement(T @Nullable [] array) {
    return array == null || array.length == 0 ? null : array[0];
  }

  public static <T> int find(T @NotNull [] src, T obj) {
    for (int i = 0; i < src.length; i++) {
      if (java.util.Objects.equals(src[i], obj)) return i;
    }
    return -1;
  }
}
