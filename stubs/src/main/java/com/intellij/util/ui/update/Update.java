// Stand-in for the host's Update: a queued task identified by an object.
package com.intellij.util.ui.update;

public abstract class Update implements Runnable {
  /**
   * Identity is ignored here; the platform merges updates with equal identities.
   */
  public Update(Object identity) {
  }

  public boolean canEat(Update update) {
    return false;
  }
}
