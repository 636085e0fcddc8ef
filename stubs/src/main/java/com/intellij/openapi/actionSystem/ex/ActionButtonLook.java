// Stand-in for the host's ActionButtonLook: fills a pressed or hovered button with the panel colour.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionButtonComponent;

import javax.swing.JComponent;
import java.awt.Graphics;

public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  public <T extends JComponent & ActionButtonComponent> void paintBackground(Graphics g, T component) {
    if (component.getPopState() == ActionButtonComponent.NORMAL) return;
    g.setColor(component.getBackground());
    g.fillRect(0, 0, component.getWidth(), component.getHeight());
  }

  public void updateUI() {
  }
}
