// Stand-in for the host's ThreadingAssertions: the event dispatch thread is AWT's.
package com.intellij.util.concurrency;

import java.awt.EventQueue;

public final class ThreadingAssertions {
  /** The stand-in application has no read lock: every thread may read. */
  public static void softAssertReadAccess() {
  }

  public static void assertEventDispatchThread() {
    if (!EventQueue.isDispatchThread()) {
      throw new IllegalStateException("Access is allowed from the event dispatch thread only, not from " + Thread.currentThread().getName());
    }
  }
}
