// Stand-in for the host's ArrayUtilRt.
package com.intellij.util;

import java.util.Collection;

public final class ArrayUtilRt {
  public static final String[] EMPTY_STRING_ARRAY = new String[0];

  public static String[] toStringArray(Collection<String> collection) {
    return collection == null || collection.isEmpty() ? EMPTY_STRING_ARRAY : collection.toArray(EMPTY_STRING_ARRAY);
  }
}
