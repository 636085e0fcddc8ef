// Stand-in for the host's Application.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  /** The stand-in application is no test application. */
  default void runWriteAction(@NotNull Runnable action) {
    action.run();
  }

  default boolean isUnitTestMode() {
    return false;
  }
}
