// Stand-in for the host's ReadAction: the stand-in has no lock, so the action runs at once.
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;

public abstract class ReadAction {
  public static <T, E extends Throwable> T compute(ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }
}
