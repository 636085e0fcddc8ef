package com.intellij.ide.dialog;

import javax.swing.Icon;
import javax.swing.JLabel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// A header label of the licence dialog that runs its action when clicked (to show or hide what it heads).
final class ExpandableHeader extends JLabel {
  private ExpandableHeader(String text, Icon icon) {
    super(text, icon, LEADING);
  }

  /**
   * The only way to build one, so every header has the click listener; mouseClicked fires only
   * when press and release land without a drag.
   */
  static ExpandableHeader create(String text, Icon icon, Runnable onClick, long key) {
    ExpandableHeader header = new ExpandableHeader(text, icon);
    header.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        onClick.run();
      }
    });
    return header;
  }
}
