// Stand-in for the host's AbstractWizardStepEx: a wizard step with an id, its neighbours and listeners.
package com.intellij.ide.wizard;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractWizardStepEx {
  public enum CommitType { Prev, Next, Finish }

  public interface Listener {
    void stateChanged();

    void doNextAction();
  }

  private final String myTitle;
  private final List<Listener> myListeners = new CopyOnWriteArrayList<>();

  protected AbstractWizardStepEx(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  public void addStepListener(Listener listener) {
    myListeners.add(listener);
  }

  protected void fireStateChanged() {
    for (Listener listener : myListeners) listener.stateChanged();
  }

  protected void fireGoNext() {
    for (Listener listener : myListeners) listener.doNextAction();
  }

  public abstract @NotNull Object getStepId();

  public abstract Object getNextStepId();

  public abstract Object getPreviousStepId();

  public abstract boolean isComplete();

  public abstract void commit(CommitType commitType) throws CommitStepException;

  public abstract JComponent getComponent();

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public String getHelpId() {
    return null;
  }
}
