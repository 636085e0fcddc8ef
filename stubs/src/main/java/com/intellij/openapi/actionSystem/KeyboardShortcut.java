// Stand-in for the host's KeyboardShortcut.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class KeyboardShortcut extends Shortcut {
  /**
   * Both keystrokes are discarded, unlike the host's class.
   */
  public KeyboardShortcut(KeyStroke firstKeyStroke, KeyStroke secondKeyStroke) {
  }
}
