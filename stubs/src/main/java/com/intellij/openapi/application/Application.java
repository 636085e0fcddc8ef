// Stand-in for the host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  /** The stand-in application is no test application. */
  default boolean isUnitTestMode() {
    return false;
  }

  default boolean isHeadlessEnvironment() {
    return java.awt.GraphicsEnvironment.isHeadless();
  }

  default java.util.concurrent.Future<?> executeOnPooledThread(Runnable action) {
    return java.util.concurrent.CompletableFuture.runAsync(action);
  }

  default void invokeLater(Runnable runnable) {
    java.awt.EventQueue.invokeLater(runnable);
  }
}
