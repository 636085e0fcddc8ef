package com.intellij.ide.dialog;

import com.intellij.ide.licensing.ActionContext;

// Holds the contexts the licence dialog was opened for, and so the flag its code branches on; none until one is kept.
public final class ActionContexts {
  private static ActionContext[] current;

  /**
   * Null until assigned, and nothing here assigns it; callers get the array itself, not a copy.
   */
  public static ActionContext[] current() {
    return current;
  }
}
