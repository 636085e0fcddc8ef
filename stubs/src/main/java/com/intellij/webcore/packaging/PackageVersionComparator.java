// Stand-in for the host's PackageVersionComparator: orders version strings part by part, numbers as numbers.
package com.intellij.webcore.packaging;

import java.util.Comparator;

public final class PackageVersionComparator {
  public static final Comparator<String> VERSION_COMPARATOR = (a, b) -> {
    String[] left = a.split("[.\\-_]");
    String[] right = b.split("[.\\-_]");
    for (int i = 0; i < Math.min(left.length, right.length); i++) {
      int result = left[i].matches("\\d+") && right[i].matches("\\d+")
                   ? new java.math.BigInteger(left[i]).compareTo(new java.math.BigInteger(right[i]))
                   : left[i].compareTo(right[i]);
      if (result != 0) return result;
    }
    return Integer.compare(left.length, right.length);
  };

  private PackageVersionComparator() {
  }
}
