// Stand-in for the host's ReadAction: the stand-in application has no read lock, so actions run as they are.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;
import com.intellij.util.ThrowableRunnable;

public final class ReadAction {
  public static <T> @NotNull NonBlockingReadAction<T> nonBlocking(@NotNull java.util.concurrent.Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task::call);
  }

  public static @NotNull NonBlockingReadAction<Void> nonBlocking(@NotNull Runnable task) {
    return new NonBlockingReadAction<>(() -> {
      task.run();
      return null;
    });
  }

  public static <T, E extends Throwable> T compute(com.intellij.openapi.util.ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }

  public static <E extends Throwable> void run(@NotNull ThrowableRunnable<E> action) throws E {
    action.run();
  }
}
