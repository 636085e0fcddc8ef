// Stand-in for the host's ComponentManager: the holder of an application's or project's services.
package com.intellij.openapi.components;

import com.intellij.openapi.util.UserDataHolder;
import org.jetbrains.annotations.NotNull;

public interface ComponentManager extends UserDataHolder {
  <T> T getService(@NotNull Class<T> serviceClass);

  /**
   * Always false in this stub, unlike the host once disposed.
   */
  default boolean isDisposed() {
    return false;
  }
}
