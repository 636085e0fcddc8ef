// Stand-in for the host's ArrayUtil.
package com.intellij.util;

import java.util.Objects;

public final class ArrayUtil {
  public static final String[] EMPTY_STRING_ARRAY = new String[0];

  public static String[] toStringArray(java.util.Collection<String> collection) {
    return ArrayUtilRt.toStringArray(collection);
  }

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
}
