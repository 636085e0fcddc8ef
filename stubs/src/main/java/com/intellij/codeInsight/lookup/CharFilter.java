// Stand-in for the host's CharFilter: what a typed character does to an open lookup.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.Nullable;

public abstract class CharFilter {
  public enum Result { ADD_TO_PREFIX, SELECT_ITEM_AND_FINISH_LOOKUP, HIDE_LOOKUP }

  public abstract @Nullable Result acceptChar(char c, int prefixLength, Lookup lookup);
}
