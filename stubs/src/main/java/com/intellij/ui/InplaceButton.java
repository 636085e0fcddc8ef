// Stand-in for the host's InplaceButton: a small icon button.
package com.intellij.ui;

import java.awt.event.ActionListener;
import javax.swing.Icon;
import javax.swing.JButton;

public class InplaceButton extends JButton {
  public InplaceButton(String tooltip, Icon icon, ActionListener listener) {
    super(icon);
    setToolTipText(tooltip);
    addActionListener(listener);
  }
}
