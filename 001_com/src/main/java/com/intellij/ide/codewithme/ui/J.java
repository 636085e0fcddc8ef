package com.intellij.ide.codewithme.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// The "more info" link of an options panel: a click opens or closes its details, as its header does.
final class J implements HyperlinkListener {
  private final R panel;

  J(R panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Only ACTIVATED counts; hover ENTERED and EXITED events would otherwise refresh the panel
    // too.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) panel.refresh();
  }
}
