// Stand-in for the host's Promises: settled promises.
package org.jetbrains.concurrency;

import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

public final class Promises {
  private Promises() {
  }

  /** A promise that was cancelled: only its error handlers run. */
  public static <T> Promise<T> cancelledPromise() {
    return new Promise<>() {
      @Override
      public Promise<T> onSuccess(Consumer<? super T> handler) {
        return this;
      }

      @Override
      public Promise<T> onError(Consumer<? super Throwable> handler) {
        handler.accept(new CancellationException());
        return this;
      }
    };
  }
}
