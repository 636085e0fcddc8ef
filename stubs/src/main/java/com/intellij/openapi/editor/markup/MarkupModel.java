// Stand-in for the host's MarkupModel.
package com.intellij.openapi.editor.markup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MarkupModel {
  @NotNull RangeHighlighter addRangeHighlighter(int startOffset, int endOffset, int layer, @Nullable TextAttributes textAttributes,
                                                @NotNull HighlighterTargetArea targetArea);
}
