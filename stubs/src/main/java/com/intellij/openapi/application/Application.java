// Stand-in for the host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import org.jetbrains.annotations.NotNull;

import javax.swing.SwingUtilities;

public interface Application extends ComponentManager {
  /** The stand-in application is no test application. */
  default boolean isUnitTestMode() {
    return false;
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

  /** The stand-in has no event thread: the runnable runs at once. */
  default void invokeLater(Runnable runnable) {
    runnable.run();
  }

  default com.intellij.util.messages.MessageBus getMessageBus() {
    return com.intellij.util.messages.MessageBus.APPLICATION;
  }
}
