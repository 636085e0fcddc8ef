// Stand-in for the host's console Filter: finds hyperlinks and highlights in console lines.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.markup.TextAttributes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.function.Consumer;

public interface Filter {
  @Nullable Result applyFilter(@NotNull String line, int entireLength);

  default boolean shouldRunHeavy() {
    return false;
  }

  default void applyHeavyFilter(@NotNull Document copiedFragment, int startOffset, int startLineNumber, @NotNull Consumer<? super Result> consumer) {
  }

  class ResultItem {
    private final int myStart;
    private final int myEnd;
    private final HyperlinkInfo myInfo;
    private final TextAttributes myAttributes;
    private final TextAttributes myFollowedAttributes;

    public ResultItem(int start, int end, @Nullable HyperlinkInfo info, @Nullable TextAttributes attributes, @Nullable TextAttributes followedAttributes) {
      myStart = start;
      myEnd = end;
      myInfo = info;
      myAttributes = attributes;
      myFollowedAttributes = followedAttributes;
    }

    public int getHighlightStartOffset() {
      return myStart;
    }

    public int getHighlightEndOffset() {
      return myEnd;
    }

    public @Nullable HyperlinkInfo getHyperlinkInfo() {
      return myInfo;
    }

    public @Nullable TextAttributes getHighlightAttributes() {
      return myAttributes;
    }

    public @Nullable TextAttributes getFollowedHyperlinkAttributes() {
      return myFollowedAttributes;
    }
  }

  /** The first item's range and link stand for the whole result. */
  class Result extends ResultItem {
    private final List<ResultItem> myItems;

    public Result(@NotNull List<ResultItem> items) {
      super(items.isEmpty() ? 0 : items.get(0).getHighlightStartOffset(), items.isEmpty() ? 0 : items.get(0).getHighlightEndOffset(),
            items.isEmpty() ? null : items.get(0).getHyperlinkInfo(), null, null);
      myItems = items;
    }

    public Result(int highlightStartOffset, int highlightEndOffset, @Nullable HyperlinkInfo hyperlinkInfo) {
      super(highlightStartOffset, highlightEndOffset, hyperlinkInfo, null, null);
      myItems = List.of(this);
    }

    public @NotNull List<ResultItem> getResultItems() {
      return myItems;
    }
  }
}
