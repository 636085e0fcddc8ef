// Stand-in for the host's TextRange.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

public class TextRange {
  public static final TextRange EMPTY_RANGE = new TextRange(0, 0);

  private final int myStartOffset;
  private final int myEndOffset;

  public TextRange(int startOffset, int endOffset) {
    if (startOffset > endOffset || startOffset < 0) throw new IllegalArgumentException("Invalid range [" + startOffset + "," + endOffset + ")");
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public static @NotNull TextRange create(int startOffset, int endOffset) {
    return new TextRange(startOffset, endOffset);
  }

  public static @NotNull TextRange from(int offset, int length) {
    return new TextRange(offset, offset + length);
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getEndOffset() {
    return myEndOffset;
  }

  public int getLength() {
    return myEndOffset - myStartOffset;
  }

  public @NotNull String substring(@NotNull String str) {
    return str.substring(myStartOffset, myEndOffset);
  }

  /** The string with this range of it replaced. */
  public @NotNull String replace(@NotNull String original, @NotNull String replacement) {
    return original.substring(0, myStartOffset) + replacement + original.substring(myEndOffset);
  }

  public @NotNull TextRange shiftRight(int delta) {
    return new TextRange(myStartOffset + delta, myEndOffset + delta);
  }

  public boolean contains(@NotNull TextRange range) {
    return myStartOffset <= range.getStartOffset() && range.getEndOffset() <= myEndOffset;
  }

  public @NotNull TextRange grown(int lengthDelta) {
    return from(myStartOffset, getLength() + lengthDelta);
  }

  /** Unlike contains(int), the end offset counts as inside. */
  public boolean containsOffset(int offset) {
    return myStartOffset <= offset && offset <= myEndOffset;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextRange && ((TextRange)o).myStartOffset == myStartOffset && ((TextRange)o).myEndOffset == myEndOffset;
  }

  @Override
  public int hashCode() {
    return myStartOffset * 31 + myEndOffset;
  }

  @Override
  public String toString() {
    return "(" + myStartOffset + "," + myEndOffset + ")";
  }
}
