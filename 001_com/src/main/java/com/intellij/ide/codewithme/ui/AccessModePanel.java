package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.host.model.SharingModel;

import javax.swing.JComponent;
import javax.swing.JPanel;

// The part of the sharing card shown while the session runs in its guest access mode.
final class AccessModePanel extends JPanel {
  private final JComponent owner;
  private final SharingModel model;

  /**
   * Holds owner and model for the panel's life; the key only takes part in the call.
   */
  AccessModePanel(JComponent owner, SharingModel model, long key) {
    this.owner = owner;
    this.model = model;
  }
}
