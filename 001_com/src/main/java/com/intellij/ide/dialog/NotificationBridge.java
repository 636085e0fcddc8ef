package com.intellij.ide.dialog;

import com.intellij.ide.licensing.ActionContext;

// Holds the contexts the licence dialogs were opened for; none until one is kept.
public final class NotificationBridge {
  private static ActionContext[] cache;

  public static ActionContext[] getCache() {
    return cache;
  }

  /**
   * Keeps the array itself, not a copy; passing null clears it, so getCache returns null again.
   */
  public static void setCache(ActionContext[] contexts) {
    cache = contexts;
  }
}
