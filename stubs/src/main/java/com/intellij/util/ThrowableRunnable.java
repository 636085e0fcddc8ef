// Stand-in for the host's ThrowableRunnable.
package com.intellij.util;

public interface ThrowableRunnable<E extends Throwable> {
  void run() throws E;
}
