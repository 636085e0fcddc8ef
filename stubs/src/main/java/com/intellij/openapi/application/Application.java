// Stand-in for the host's Application.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

import javax.swing.SwingUtilities;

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

  default boolean isInternal() {
    return false;
  }

  default boolean isDispatchThread() {
    return SwingUtilities.isEventDispatchThread();
  }

  /** No other thread writes the stand-in model, so actions run at once. */
  default void runReadAction(@NotNull Runnable action) {
    action.run();
  }

  default void runWriteAction(@NotNull Runnable action) {
    action.run();
  }
}
