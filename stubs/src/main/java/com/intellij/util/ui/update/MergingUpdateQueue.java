// Stand-in for the host's MergingUpdateQueue: keeps queued updates, an update eating the ones it covers, and runs them on flush.
package com.intellij.util.ui.update;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.List;

public class MergingUpdateQueue {
  public static final JComponent ANY_COMPONENT = new JComponent() {};

  private final String myName;
  private int myMergingTimeSpan;
  private final List<Update> myPending = new ArrayList<>();

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent, Disposable parent) {
    myName = name;
    myMergingTimeSpan = mergingTimeSpan;
  }

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    this(name, mergingTimeSpan, isActive, modalityStateComponent, null);
  }

  public void setMergingTimeSpan(int timeSpan) {
    myMergingTimeSpan = timeSpan;
  }

  public int getMergingTimeSpan() {
    return myMergingTimeSpan;
  }

  public synchronized void queue(Update update) {
    myPending.removeIf(update::canEat);
    for (Update pending : myPending) {
      if (pending.canEat(update)) return;
    }
    myPending.add(update);
  }

  /**
   * Pending updates run only here, on the caller's thread, whereas the platform queue also runs
   * them on its own after the merging time span.
   */
  public void flush() {
    List<Update> updates;
    synchronized (this) {
      updates = new ArrayList<>(myPending);
      myPending.clear();
    }
    updates.forEach(Update::run);
  }

  @Override
  public String toString() {
    return myName;
  }
}
