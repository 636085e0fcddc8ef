// Stand-in for the host's ActionCallback: runs the waiting actions once it is done.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();

  static {
    DONE.setDone();
  }

  private final List<Runnable> myWhenDone = new ArrayList<>();
  private boolean myDone;

  public synchronized void setDone() {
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
