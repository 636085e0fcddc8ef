// Stand-in for the host's IdeEventQueue.
package com.intellij.ide;

import java.awt.AWTEvent;
import java.awt.EventQueue;

public class IdeEventQueue extends EventQueue {
  /**
   * This queue is never installed as the system event queue, unlike the host's.
   */
  private static final IdeEventQueue ourInstance = new IdeEventQueue();

  public static IdeEventQueue getInstance() {
    return ourInstance;
  }

  @Override
  public void dispatchEvent(AWTEvent event) {
    super.dispatchEvent(event);
  }
}
