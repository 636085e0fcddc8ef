package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

// The details a product list shows for its selection; also holds the markers the list code branches on.
final class ResourceKeys extends JPanel {
  private static String[] keys;

  /**
   * Null until keys is assigned, and nothing here assigns it; callers get the array itself, so
   * their changes show here.
   */
  static String[] keys() {
    return keys;
  }
}
