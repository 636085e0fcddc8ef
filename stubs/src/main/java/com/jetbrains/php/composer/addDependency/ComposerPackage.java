// Stand-in for the host's ComposerPackage: its order of version strings, newest first.
package com.jetbrains.php.composer.addDependency;

import com.intellij.openapi.util.text.StringUtil;

import java.util.Comparator;

public final class ComposerPackage {
  /** Dotted numbers compare part by part, newest first; a "v" prefix is ignored and a non-number part sorts as text. */
  public static final Comparator<String> VERSIONS_COMPARATOR = (a, b) -> {
    String[] left = StringUtil.trimStart(a, "v").split("[.-]");
    String[] right = StringUtil.trimStart(b, "v").split("[.-]");
    for (int i = 0; i < Math.min(left.length, right.length); i++) {
      int l = StringUtil.parseInt(left[i], -1);
      int r = StringUtil.parseInt(right[i], -1);
      int diff = l >= 0 && r >= 0 ? Integer.compare(r, l) : right[i].compareTo(left[i]);
      if (diff != 0) return diff;
    }
    return Integer.compare(left.length, right.length);
  };
}
