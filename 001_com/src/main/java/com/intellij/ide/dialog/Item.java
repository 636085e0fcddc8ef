package com.intellij.ide.dialog;

// The channel a licence message is shown for.
public interface Item {
  /**
   * ChannelConfig returns its channel string here.
   */
  String getText();
}
