// Stand-in for the host's ComponentManager: the holder of an application's or project's services.
package com.intellij.openapi.components;

import org.jetbrains.annotations.NotNull;

public interface ComponentManager {
  <T> T getService(@NotNull Class<T> serviceClass);

  default boolean isDisposed() {
    return false;
  }
}
