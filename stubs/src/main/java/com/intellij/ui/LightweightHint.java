// Stand-in for the host's LightweightHint: a hint component that tells its listeners when it is hidden.
package com.intellij.ui;

import javax.swing.JComponent;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LightweightHint {
  private final JComponent myComponent;
  private final List<HintListener> myListeners = new CopyOnWriteArrayList<>();

  public LightweightHint(JComponent component) {
    myComponent = component;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public void addHintListener(HintListener listener) {
    myListeners.add(listener);
  }

  public void removeHintListener(HintListener listener) {
    myListeners.remove(listener);
  }

  /**
   * Only notifies listeners here; the platform's hint also removes its shown component.
   */
  public void hide() {
    EventObject event = new EventObject(this);
    for (HintListener listener : myListeners) listener.hintHidden(event);
  }
}
