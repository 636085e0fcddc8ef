// Stand-in for the host's DataSnapshot: the data already in a context.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataSnapshot {
  <T> @Nullable T get(@NotNull DataKey<T> key);
}
