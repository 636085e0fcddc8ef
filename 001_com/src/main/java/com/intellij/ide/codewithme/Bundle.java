package com.intellij.ide.codewithme;

import com.intellij.DynamicBundle;

// The messages of the session cards of the licence dialog (messages/SessionCardsBundle.properties).
public final class Bundle {
  /**
   * Reads messages/SessionCardsBundle.properties through DynamicBundle's locale lookup.
   */
  private static final DynamicBundle INSTANCE = new DynamicBundle(Bundle.class, "messages.SessionCardsBundle");

  /**
   * The long is ignored; only key and params reach the bundle, which fills them into the message.
   */
  public static String message(String key, long unused, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
