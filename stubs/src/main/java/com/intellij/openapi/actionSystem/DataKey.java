// Stand-in for the host's DataKey.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  public static <T> @NotNull DataKey<T> create(@NotNull String name) {
    return new DataKey<>(name);
  }

  public @NotNull String getName() {
    return myName;
  }

  @SuppressWarnings("unchecked")
  public @Nullable T getData(@NotNull DataContext context) {
    return (T)context.getData(myName);
  }
}
