// Stand-in for the host's ThrowableRunnable.
package com.intellij.util;

public interface ThrowableRunnable<T extends Throwable> {
  void run() throws T;
}
