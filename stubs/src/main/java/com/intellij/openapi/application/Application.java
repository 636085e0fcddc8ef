// Stand-in for the host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  /** The stand-in application is no test application. */
  default boolean isUnitTestMode() {
    return false;
  }

  /** The stand-in has no event thread: the runnable runs at once. */
  default void invokeLater(Runnable runnable) {
    runnable.run();
  }

  /** The stand-in has no write lock to take: the action runs at once. */
  default void runWriteAction(Runnable action) {
    action.run();
  }

  default com.intellij.util.messages.MessageBus getMessageBus() {
    return com.intellij.util.messages.MessageBus.APPLICATION;
  }
}
