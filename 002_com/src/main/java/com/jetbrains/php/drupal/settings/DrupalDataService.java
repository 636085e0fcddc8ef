/*
 * Holds the project's Drupal settings as one immutable State and replaces it as a whole. Each
 * replacement is broadcast to registered listeners with both the new and the previous state, so
 * they can act on exactly what changed.
 */
package com.jetbrains.php.drupal.settings;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.DrupalVersion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Project settings of the Drupal support: whether it is on, the Drupal installation path and the
 * core version. Listeners hear every change with the new and the old state.
 */
public final class DrupalDataService {
  /**
   * A copy-on-write list lets a listener register while a notification loop is running without
   * breaking that loop's iteration.
   */
  private final List<DrupalDataListener> myListeners = new CopyOnWriteArrayList<>();
  /**
   * Starts with support off, an empty path and version NINE.
   */
  private State myState = new State();

  public static DrupalDataService getInstance(@NotNull Project project) {
    return project.getService(DrupalDataService.class);
  }

  public @NotNull State getState() {
    return myState;
  }

  public void setState(@NotNull State state) {
    // The previous state is kept so listeners can compare it with the new one.
    State oldState = myState;
    myState = state;
    // Listeners run synchronously in registration order, and they run even when the new state
    // equals the old one.
    for (DrupalDataListener listener : myListeners) {
      listener.stateChanged(state, oldState);
    }
  }

  public boolean isEnabled() {
    return myState.isEnabled();
  }

  public @NotNull DrupalVersion getVersion() {
    return myState.getVersion();
  }

  public void addListener(@NotNull DrupalDataListener listener) {
    myListeners.add(listener);
  }

  public interface DrupalDataListener {
    void stateChanged(State newState, State oldState);
  }

  /**
   * Immutable: all fields are final and set once, so a State handed to listeners cannot change
   * later.
   */
  public static final class State {
    private final boolean myEnabled;
    private final String myDrupalPath;
    private final DrupalVersion myVersion;

    public State() {
      this(false, "", DrupalVersion.NINE);
    }

    public State(boolean enabled, @NotNull String drupalPath, @NotNull DrupalVersion version) {
      myEnabled = enabled;
      myDrupalPath = drupalPath;
      myVersion = version;
    }

    public boolean isEnabled() {
      return myEnabled;
    }

    public @NotNull String getDrupalPath() {
      return myDrupalPath;
    }

    public @NotNull DrupalVersion getVersion() {
      return myVersion;
    }
  }
}
