// Stand-in for the host's KeyboardShortcut.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class KeyboardShortcut extends Shortcut {
  private final KeyStroke myFirstKeyStroke;
  private final KeyStroke mySecondKeyStroke;

  public KeyboardShortcut(KeyStroke firstKeyStroke, KeyStroke secondKeyStroke) {
    myFirstKeyStroke = firstKeyStroke;
    mySecondKeyStroke = secondKeyStroke;
  }
}
