// Stand-in for the host's ClickListener: its synthetic click, a mouse click made by code.
package com.intellij.ui;

import java.awt.Component;
import java.awt.event.MouseEvent;

public abstract class ClickListener {
  public static class SyntheticClickEvent extends MouseEvent {
    public SyntheticClickEvent(Component source, long when, int modifiers, int x, int y, int clickCount, boolean popupTrigger, int button) {
      super(source, MOUSE_CLICKED, when, modifiers, x, y, clickCount, popupTrigger, button);
    }
  }
}
