package com.intellij.ide.codewithme.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

import javax.swing.JComponent;

// The banner a licence dialog card shows a notice in.
class NotificationBanner extends InlineBanner {
  private final JComponent owner;

  /**
   * Text and status go straight to InlineBanner; owner is the component the banner belongs to.
   */
  NotificationBanner(JComponent owner, String text, EditorNotificationPanel.Status status) {
    super(text, status);
    this.owner = owner;
  }
}
