/*
 * Keeps the current immutable State in a field. setState replaces that field before notifying, so
 * a listener that reads getState sees the new value.
 */
package com.jetbrains.php.wordpress.settings;

import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Project settings of the WordPress support: whether it is on and the WordPress installation path.
 * Listeners hear every change with the new and the old state.
 */
public final class WPDataService {
  /**
   * Copy-on-write lets listeners be added while setState is iterating; the loop sees the list as
   * it was when the loop began.
   */
  private final List<WPDataListener> myListeners = new CopyOnWriteArrayList<>();
  /**
   * Starts disabled with an empty path.
   */
  private State myState = new State();

  public static WPDataService getInstance(@NotNull Project project) {
    return project.getService(WPDataService.class);
  }

  public @NotNull State getState() {
    return myState;
  }

  /**
   * There is no equality check: setting an equal state still calls every listener.
   */
  public void setState(@NotNull State state) {
    State oldState = myState;
    myState = state;
    for (WPDataListener listener : myListeners) {
      listener.stateChanged(state, oldState);
    }
  }

  public boolean isEnabled() {
    return myState.isEnabled();
  }

  public void addListener(@NotNull WPDataListener listener) {
    myListeners.add(listener);
  }

  public interface WPDataListener {
    void stateChanged(State newState, State oldState);
  }

  /**
   * Immutable: changing either field needs a new State passed to setState.
   */
  public static final class State {
    private final boolean myEnabled;
    private final String myWordPressPath;

    public State() {
      this(false, "");
    }

    public State(boolean enabled, @NotNull String wordPressPath) {
      myEnabled = enabled;
      myWordPressPath = wordPressPath;
    }

    public boolean isEnabled() {
      return myEnabled;
    }

    public @NotNull String getWordPressPath() {
      return myWordPressPath;
    }
  }
}
