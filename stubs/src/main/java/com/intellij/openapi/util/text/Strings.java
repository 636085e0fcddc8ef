// Stand-in for the host's Strings.
package com.intellij.openapi.util.text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Strings {
  public static boolean areSameInstance(@Nullable Object s1, @Nullable Object s2) {
    return s1 == s2;
  }

  public static boolean contains(@NotNull CharSequence sequence, @NotNull CharSequence infix) {
    return sequence.toString().contains(infix);
  }
}
