package com.intellij.ide.dialog;

import com.intellij.DynamicBundle;

// The messages of the licence dialog's subscription and tips options (messages/SubscriptionBundle.properties).
final class SubscriptionBundle {
  private static final DynamicBundle INSTANCE = new DynamicBundle(SubscriptionBundle.class, "messages.SubscriptionBundle");

  static String message(String key, long unused, Object[] params) {
    return INSTANCE.getMessage(key, params);
  }
}
