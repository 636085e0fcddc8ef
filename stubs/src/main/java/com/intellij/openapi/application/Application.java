// Stand-in for the host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Computable;
import com.intellij.util.messages.MessageBus;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Future;

public interface Application extends ComponentManager {
  /** The stand-in application is no test application. */
  default boolean isUnitTestMode() {
    return false;
  }

  <T> T runReadAction(@NotNull Computable<T> computation);

  void invokeLater(@NotNull Runnable runnable, @NotNull ModalityState state);

  @NotNull Future<?> executeOnPooledThread(@NotNull Runnable action);

  @NotNull MessageBus getMessageBus();
}
