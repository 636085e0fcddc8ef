// Stand-in for the host's console Filter: finds links in a line of console output.
package com.intellij.execution.filters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Filter {
  @Nullable Result applyFilter(@NotNull String line, int entireLength);

  class Result {
    private final int myHighlightStartOffset;
    private final int myHighlightEndOffset;
    private final HyperlinkInfo myHyperlinkInfo;

    public Result(int highlightStartOffset, int highlightEndOffset, @Nullable HyperlinkInfo hyperlinkInfo) {
      myHighlightStartOffset = highlightStartOffset;
      myHighlightEndOffset = highlightEndOffset;
      myHyperlinkInfo = hyperlinkInfo;
    }

    public int getHighlightStartOffset() {
      return myHighlightStartOffset;
    }

    public int getHighlightEndOffset() {
      return myHighlightEndOffset;
    }

    public @Nullable HyperlinkInfo getHyperlinkInfo() {
      return myHyperlinkInfo;
    }
  }
}
