package com.intellij.ide.dialog;

import com.intellij.ide.accessibility.ConfigModel;
import com.intellij.ide.licensing.CallArgs;

// Reaches the licence services of a session for a licence dialog card.
public class RemoteServiceBridge {
  private final ConfigModel model;
  private final SessionState session;
  private final CallArgs product;

  /**
   * Only stores its arguments; no service is reached while it is built.
   */
  public RemoteServiceBridge(ConfigModel model, SessionState session, CallArgs product, long key) {
    this.model = model;
    this.session = session;
    this.product = product;
  }
}
