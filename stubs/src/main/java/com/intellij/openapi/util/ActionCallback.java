// Stand-in for the host's ActionCallback: runs the waiting actions once it is done.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only done callbacks, without the platform class's rejected callbacks or state queries.
 */
public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
  public static final ActionCallback REJECTED = new ActionCallback();

  static {
    DONE.setDone();
    REJECTED.setRejected();
  }

  private final List<Runnable> myWhenDone = new ArrayList<>();
  private boolean myDone;
  private boolean myRejected;

  public synchronized void setRejected() {
    if (myDone) return;
    myRejected = true;
    myWhenDone.clear();
  }

  public synchronized void setDone() {
    if (myRejected) return;
    myDone = true;
    myWhenDone.forEach(Runnable::run);
    myWhenDone.clear();
  }

  public synchronized @NotNull ActionCallback doWhenDone(@NotNull Runnable runnable) {
    if (myDone) runnable.run();
    else myWhenDone.add(runnable);
    return this;
  }
}
