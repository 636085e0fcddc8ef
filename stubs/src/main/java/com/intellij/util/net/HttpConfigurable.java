// Stand-in for the host's HttpConfigurable: a host with no settings dialog edits nothing.
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
