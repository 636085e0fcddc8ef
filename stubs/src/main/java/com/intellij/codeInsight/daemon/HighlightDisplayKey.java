// Stand-in for the host's HighlightDisplayKey: no inspections are registered, so none is found.
package com.intellij.codeInsight.daemon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlightDisplayKey {
  public static @Nullable HighlightDisplayKey find(@NotNull String shortName) {
    return null;
  }
}
