package com.intellij.ide.diagnostics;

import com.intellij.ide.dialog.Item;

// The update channel a product's licence messages are shown for.
public class ChannelConfig implements Item {
  private final String channel;

  public ChannelConfig(String channel, long key) {
    this.channel = channel;
  }

  @Override
  public String getText() {
    return channel;
  }
}
