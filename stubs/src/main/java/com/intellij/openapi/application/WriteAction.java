// Stand-in for the host's WriteAction: the stand-in has no lock, so the action runs at once.
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.ThrowableRunnable;

public abstract class WriteAction {
  public static <T, E extends Throwable> T compute(ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }

  public static AccessToken start() {
    return new AccessToken();
  }

  public static <E extends Throwable> void run(ThrowableRunnable<E> action) throws E {
    action.run();
  }
}
