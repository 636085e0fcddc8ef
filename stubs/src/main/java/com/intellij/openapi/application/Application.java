// Stand-in for the host's Application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import org.jetbrains.annotations.NotNull;

import javax.swing.SwingUtilities;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import com.intellij.util.messages.MessageBus;
import com.intellij.openapi.util.Computable;
import java.util.concurrent.CompletableFuture;

public interface Application extends ComponentManager {
  boolean isHeadlessEnvironment();

  void invokeLater(Runnable runnable);

  void invokeAndWait(Runnable runnable);

  void exit(boolean force, boolean exitConfirmed, boolean restart);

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
  default <T> T runReadAction(@NotNull Computable<T> computation) {
    return computation.compute();
  }

  default void runReadAction(@NotNull Runnable action) {
    action.run();
  }

  /**
   * This runs on any thread with no write lock, while the host takes the write lock and requires
   * the dispatch thread.
   */
  default void runWriteAction(@NotNull Runnable action) {
    action.run();
  }

  default @NotNull Future<?> executeOnPooledThread(@NotNull Runnable action) {
    return ForkJoinPool.commonPool().submit(action);
  }

  /**
   * The modality state is ignored here, unlike the host, which waits until that state allows the
   * task to run.
   */
  default void invokeLater(@NotNull Runnable runnable, @NotNull ModalityState state) {
    invokeLater(runnable);
  }

  @NotNull com.intellij.util.messages.MessageBus getMessageBus();



  default void invokeLaterOnWriteThread(@NotNull Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }
}
