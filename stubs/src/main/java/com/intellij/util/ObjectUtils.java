// Stand-in for the host's ObjectUtils.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObjectUtils {
  public static <T> @Nullable T tryCast(@Nullable Object obj, @NotNull Class<T> clazz) {
    return clazz.isInstance(obj) ? clazz.cast(obj) : null;
  }

  public static <T> @NotNull T notNull(@Nullable T value, @NotNull T defaultValue) {
    return value == null ? defaultValue : value;
  }

  public static <T> T chooseNotNull(@Nullable T first, @Nullable T second) {
    return first != null ? first : second;
  }
}
