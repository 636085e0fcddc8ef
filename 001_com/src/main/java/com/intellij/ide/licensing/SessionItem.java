package com.intellij.ide.licensing;

import com.intellij.ide.diagnostics.LogContext;

// The licence state of one product within a session: a client proxy with the session's log.
public class SessionItem extends ClientProxy {
  private final LogContext context;

  public SessionItem(long key, AssetFlags owner, LogContext context, BuildInfoProvider target) {
    // The parent is built first and context set after, so a ClientProxy constructor calling an
    // overridden method would see context null.
    super(key, owner, target);
    this.context = context;
  }
}
