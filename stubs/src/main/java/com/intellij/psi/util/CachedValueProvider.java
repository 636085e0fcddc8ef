// Stand-in for the host's CachedValueProvider.
package com.intellij.psi.util;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface CachedValueProvider<T> {
  @Nullable Result<T> compute();

  final class Result<T> {
    private final T myValue;

    /**
     * The dependencies are dropped here, while the host's Result keeps them.
     */
    public Result(T value, Object... dependencies) {
      myValue = value;
    }

    public static <T> Result<T> create(T value, Object... dependencies) {
      return new Result<>(value, dependencies);
    }

    public T getValue() {
      return myValue;
    }
  }
}
