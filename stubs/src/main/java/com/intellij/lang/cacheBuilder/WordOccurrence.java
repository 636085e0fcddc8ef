// Stand-in for the host's WordOccurrence.
package com.intellij.lang.cacheBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable here; the platform class has init to reuse one occurrence.
 */
public final class WordOccurrence {
  public enum Kind {CODE, COMMENTS, LITERALS, FOREIGN_LANGUAGE}

  private final CharSequence myText;
  private final int myStart;
  private final int myEnd;
  private final Kind myKind;

  public WordOccurrence(@NotNull CharSequence text, int start, int end, @NotNull Kind kind) {
    myText = text;
    myStart = start;
    myEnd = end;
    myKind = kind;
  }

  public @NotNull CharSequence getBaseText() {
    return myText;
  }

  public int getStart() {
    return myStart;
  }

  public int getEnd() {
    return myEnd;
  }

  public @NotNull Kind getKind() {
    return myKind;
  }
}
