/*
 * Toggles the info pane of the subscription options on each activated link click and lays out its
 * owner again.
 */
package com.intellij.ide.dialog;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import java.util.concurrent.atomic.AtomicBoolean;

// The "more info" link of the subscription options: each click shows or hides the info pane.
final class MoreInfoLinkListener implements HyperlinkListener {
  private final JComponent owner;
  private final AtomicBoolean expanded;
  private final JEditorPane info;

  MoreInfoLinkListener(JComponent owner, AtomicBoolean expanded, JEditorPane info) {
    this.owner = owner;
    this.expanded = expanded;
    this.info = info;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Hover enter and exit events also arrive here and are ignored.
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
    expanded.set(!expanded.get());
    info.setVisible(expanded.get());
    // Revalidation lets the owner's layout make room for the pane or reclaim it.
    owner.revalidate();
  }
}
