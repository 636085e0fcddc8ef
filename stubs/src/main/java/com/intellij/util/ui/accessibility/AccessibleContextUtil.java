// Stand-in for the host's AccessibleContextUtil: accessible names joined from their parts.
package com.intellij.util.ui.accessibility;

public final class AccessibleContextUtil {
  public static String combineAccessibleStrings(String s1, String separator, String s2) {
    if (s1 == null || s1.isEmpty()) return s2;
    if (s2 == null || s2.isEmpty()) return s1;
    return s1 + separator + s2;
  }
}
