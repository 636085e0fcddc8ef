// Stand-in for the host's CaseInsensitiveStringHashingStrategy.
package com.intellij.util.text;

import gnu.trove.TObjectHashingStrategy;

import java.util.Locale;

public final class CaseInsensitiveStringHashingStrategy implements TObjectHashingStrategy<String> {
  public static final CaseInsensitiveStringHashingStrategy INSTANCE = new CaseInsensitiveStringHashingStrategy();

  @Override
  public int computeHashCode(String s) {
    return s == null ? 0 : s.toLowerCase(Locale.ROOT).hashCode();
  }

  @Override
  public boolean equals(String s1, String s2) {
    return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
  }
}
