// Stand-in for the host's EditorHyperlinkSupport: hyperlinks in a console editor.
package com.intellij.execution.impl;

import com.intellij.ide.OccurenceNavigator;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditorHyperlinkSupport {
  /** The stand-in host creates no console editor, so no command range is ever recorded to step to. */
  public static @Nullable OccurenceNavigator.OccurenceInfo getNextOccurrence(@NotNull Editor editor, @NotNull java.util.List<RangeHighlighter> ranges, int delta,
                                                                            @NotNull com.intellij.util.Consumer<RangeHighlighter> action) {
    return null;
  }

  /** The text of a line of [document], with its line break when [includeEol]. */
  public static @NotNull String getLineText(@NotNull com.intellij.openapi.editor.Document document, int lineNumber, boolean includeEol) {
    int end = document.getLineEndOffset(lineNumber);
    if (includeEol && end < document.getTextLength()) end++;
    return document.getText().substring(document.getLineStartOffset(lineNumber), end);
  }
}
