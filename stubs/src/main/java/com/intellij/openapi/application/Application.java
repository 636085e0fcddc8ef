// Stand-in for the host's Application.
package com.intellij.openapi.application;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import org.jetbrains.annotations.NotNull;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  /** The stand-in application is no test application. */
  default boolean isUnitTestMode() {
    return false;
  }

  default @NotNull Future<?> executeOnPooledThread(@NotNull Runnable action) {
    return ForkJoinPool.commonPool().submit(action);
  }
}
