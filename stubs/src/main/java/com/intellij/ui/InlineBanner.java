// Stand-in for the host's InlineBanner: a message with action links and a close button.
package com.intellij.ui;

import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  /**
   * Stored only; the platform's banner takes its colours and icon from the status.
   */
  private final EditorNotificationPanel.Status status;
  private final JButton closeButton = new JButton("×");
  private Runnable closeAction = () -> {};

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new FlowLayout(FlowLayout.LEFT));
    this.status = status;
    add(new JLabel(message));
    closeButton.addActionListener(e -> closeAction.run());
    add(closeButton);
  }

  public InlineBanner addAction(String name, Runnable action) {
    JButton link = new JButton(name);
    link.addActionListener(e -> action.run());
    add(link, getComponentCount() - 1);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButton.setVisible(visible);
    return this;
  }
}
