// Stand-in for the host's JBLabel.
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {
  public JBLabel() {
  }
}
