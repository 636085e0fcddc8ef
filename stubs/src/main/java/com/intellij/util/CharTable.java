// Stand-in for the host's CharTable.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

public interface CharTable {
  @NotNull CharSequence intern(@NotNull CharSequence text);
}
