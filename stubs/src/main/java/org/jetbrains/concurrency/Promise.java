// Stand-in for the host's Promise: a settled value handed to its success handlers.
package org.jetbrains.concurrency;

import java.util.function.Consumer;

public interface Promise<T> {
  Promise<T> onSuccess(Consumer<? super T> handler);

  /** A settled value is no error: the handler is not called. */
  default Promise<T> onError(Consumer<? super Throwable> handler) {
    return this;
  }

  static <T> Promise<T> resolved(T value) {
    return new Promise<>() {
      @Override
      public Promise<T> onSuccess(Consumer<? super T> handler) {
        handler.accept(value);
        return this;
      }
    };
  }
}
