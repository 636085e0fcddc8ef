// Stand-in for the host's DataSink: where a provider puts the data of its context, now or on request.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Supplier;

public interface DataSink {
  <T> void set(@NotNull DataKey<T> key, @Nullable T data);

  <T> void lazy(@NotNull DataKey<T> key, @NotNull Supplier<? extends T> data);

  /** Marks [key] as answered with no value. */
  <T> void lazyNull(@NotNull DataKey<T> key);
}
