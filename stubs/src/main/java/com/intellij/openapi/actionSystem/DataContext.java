// Stand-in for the host's DataContext.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Looks up data by id; EMPTY_CONTEXT answers null.
 */
public interface DataContext {
  @Nullable Object getData(@NotNull String dataId);

  default <T> @Nullable T getData(@NotNull DataKey<T> key) {
    return key.getData(this);
  }
  DataContext EMPTY_CONTEXT = dataId -> null;
}
