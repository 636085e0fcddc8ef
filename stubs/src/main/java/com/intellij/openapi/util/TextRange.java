// Stand-in for the host's TextRange.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

public class TextRange {
  private final int myStartOffset;
  private final int myEndOffset;

  public TextRange(int startOffset, int endOffset) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public static @NotNull TextRange from(int offset, int length) {
    return new TextRange(offset, offset + length);
  }

  public final int getStartOffset() {
    return myStartOffset;
  }

  public final int getEndOffset() {
    return myEndOffset;
  }

  public final int getLength() {
    return myEndOffset - myStartOffset;
  }

  public @NotNull TextRange shiftLeft(int delta) {
    return new TextRange(myStartOffset - delta, myEndOffset - delta);
  }

  public @NotNull String substring(@NotNull String str) {
    return str.substring(myStartOffset, myEndOffset);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextRange r && r.myStartOffset == myStartOffset && r.myEndOffset == myEndOffset;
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
