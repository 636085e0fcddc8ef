// Stand-in for the host's Strings.
package com.intellij.openapi.util.text;

import org.jetbrains.annotations.NotNull;

public final class Strings {
  public static boolean contains(@NotNull CharSequence sequence, @NotNull CharSequence infix) {
    return sequence.toString().contains(infix);
  }
}
