// Stand-in for the host's NonBlockingReadAction.
package com.intellij.openapi.application;

import java.util.concurrent.Callable;

public class NonBlockingReadAction<T> {
  private final Callable<T> myTask;

  NonBlockingReadAction(Callable<T> task) {
    myTask = task;
  }

  public T executeSynchronously() {
    try {
      return myTask.call();
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** The stand-in runs the task at once on [executor]; a task expired by [expireWhen] before it starts does not run. */
  private java.util.function.BooleanSupplier myExpired = () -> false;
  private java.util.function.Consumer<? super T> myUiContinuation;

  /**
   * Each call replaces the earlier condition here, whereas the host keeps every condition and
   * expires when any of them holds.
   */
  public NonBlockingReadAction<T> expireWhen(@org.jetbrains.annotations.NotNull java.util.function.BooleanSupplier expired) {
    myExpired = expired;
    return this;
  }

  /** The stand-in has no uncommitted documents. */
  public NonBlockingReadAction<T> withDocumentsCommitted(@org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project) {
    return this;
  }

  public NonBlockingReadAction<T> finishOnUiThread(@org.jetbrains.annotations.NotNull ModalityState modality, @org.jetbrains.annotations.NotNull java.util.function.Consumer<? super T> uiThreadAction) {
    myUiContinuation = uiThreadAction;
    return this;
  }

  public java.util.concurrent.Future<?> submit(@org.jetbrains.annotations.NotNull java.util.concurrent.Executor executor) {
    java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
    executor.execute(() -> {
      try {
        if (!myExpired.getAsBoolean()) {
          T result = executeSynchronously();
          // Unlike the host, this does not check the expiry condition again before the UI
          // continuation, and the future completes without waiting for that continuation.
          if (myUiContinuation != null) ApplicationManager.getApplication().invokeLater(() -> myUiContinuation.accept(result));
        }
        done.complete(null);
      }
      catch (Throwable e) {
        done.completeExceptionally(e);
      }
    });
    return done;
  }

  /** The stand-in has no dumb mode: the task runs at once. */
  public NonBlockingReadAction<T> inSmartMode(@org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project) {
    return this;
  }

  public NonBlockingReadAction<T> expireWith(@org.jetbrains.annotations.NotNull com.intellij.openapi.Disposable parent) {
    return expireWhen(() -> com.intellij.openapi.util.Disposer.isDisposed(parent));
  }
}
