// Stand-in for the host's IdIndexEntry: a word of a file, case sensitive or not.
package com.intellij.psi.impl.cache.impl.id;

import org.jetbrains.annotations.NotNull;

public final class IdIndexEntry {
  private final int myWordHashCode;

  public IdIndexEntry(@NotNull String word, boolean caseSensitive) {
    myWordHashCode = (caseSensitive ? word : word.toLowerCase()).hashCode();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof IdIndexEntry entry && entry.myWordHashCode == myWordHashCode;
  }

  @Override
  public int hashCode() {
    return myWordHashCode;
  }
}
