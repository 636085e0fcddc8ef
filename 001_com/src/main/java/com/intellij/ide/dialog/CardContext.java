package com.intellij.ide.dialog;

// The places the licence dialog is shown in.
public enum CardContext {
  /**
   * A switch over this enum needs a case for both places.
   */
  AttentionScreen, Widget
}
