// Stand-in for the host's StringRef: a held string.
package com.intellij.util.io;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringRef {
  private final String myString;

  private StringRef(@NotNull String string) {
    myString = string;
  }

  @Contract("null -> null; !null -> !null")
  public static StringRef fromString(@Nullable String source) {
    return source == null ? null : new StringRef(source);
  }

  public static @Nullable StringRef fromNullableString(@Nullable String source) {
    return fromString(source);
  }

  public static @Nullable String toString(@Nullable StringRef ref) {
    return ref == null ? null : ref.getString();
  }

  public @NotNull String getString() {
    return myString;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof StringRef ref && ref.myString.equals(myString);
  }

  @Override
  public int hashCode() {
    return myString.hashCode();
  }

  @Override
  public String toString() {
    return myString;
  }
}
