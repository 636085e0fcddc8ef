package com.intellij.ide.dialog;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;
import javax.swing.JPanel;

// The content of the licence dialog, bound to the transport that serves it.
public class ExitPanel extends JPanel implements Disposable {
  private final Transport transport;
  private final AbstractLinkPanel dialog;

  public ExitPanel(Transport transport, AbstractLinkPanel dialog, long key) {
    // BorderLayout, so content added without a constraint goes to the centre.
    super(new BorderLayout());
    this.transport = transport;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
