// Stand-in for the host's VersionComparatorUtil: compares versions part by part, numbers as numbers; null is lowest.
package com.intellij.util.text;

public final class VersionComparatorUtil {
  public static int compare(String v1, String v2) {
    if (v1 == null || v2 == null) return v1 == null ? (v2 == null ? 0 : -1) : 1;
    String[] a = v1.split("[^A-Za-z0-9]+"), b = v2.split("[^A-Za-z0-9]+");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      String x = i < a.length ? a[i] : "0", y = i < b.length ? b[i] : "0";
      // Words compare as text here, so 1.0-beta ranks above 1.0, which the host's util ranks
      // below.
      int c = x.matches("\\d+") && y.matches("\\d+") ? new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y)) : x.compareTo(y);
      if (c != 0) return Integer.signum(c);
    }
    return 0;
  }
}
