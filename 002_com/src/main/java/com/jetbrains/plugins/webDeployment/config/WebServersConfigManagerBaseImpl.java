/*
 * Holds one level's stored deployment state and notifies registered listeners each time a new
 * state is loaded. App starts with an AppState that also carries SFTP advanced options, while
 * Project starts with a plain State holding only the server list. Listeners are added together
 * with a parent Disposable whose disposal removes them, and loadState replaces the state before
 * calling each listener's serversLoaded.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.jetbrains.plugins.webDeployment.config.sftp.SftpAdvancedOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The stored deployment servers of one level: App for the application, Project for a project.
 * Loading a state tells the listeners.
 */
public abstract class WebServersConfigManagerBaseImpl {
  public static class State {
    public List<WebServerConfig> servers = new ArrayList<>();
  }

  public static class AppState extends State {
    public SftpAdvancedOptions sftpAdvancedOptions = new SftpAdvancedOptions();
  }

  public interface Listener {
    void serversLoaded();
  }

  State myState;
  /**
   * Iteration runs over a snapshot of the list, so listeners added or removed while loadState
   * notifies do not disturb the loop.
   */
  private final List<Listener> myListeners = new CopyOnWriteArrayList<>();

  WebServersConfigManagerBaseImpl(@NotNull State state) {
    myState = state;
  }

  /**
   * The listener is dropped when the parent is disposed.
   */
  public void addListener(@NotNull Listener listener, @NotNull Disposable parent) {
    myListeners.add(listener);
    Disposer.register(parent, () -> myListeners.remove(listener));
  }

  public void loadState(@NotNull State state) {
    myState = state;
    for (Listener listener : myListeners) {
      listener.serversLoaded();
    }
  }

  public static class App extends WebServersConfigManagerBaseImpl {
    public App() {
      super(new AppState());
    }

    @NotNull
    public SftpAdvancedOptions getSftpAdvancedOptions() {
      // The cast holds only while myState is an AppState, as App's constructor sets it, so App's
      // loadState must be given an AppState.
      return ((AppState)myState).sftpAdvancedOptions;
    }

    public void setSftpAdvancedOptions(@NotNull SftpAdvancedOptions options) {
      ((AppState)myState).sftpAdvancedOptions = options;
    }
  }

  public static class Project extends WebServersConfigManagerBaseImpl {
    public Project() {
      super(new State());
    }
  }
}
