/*
 * The project's settings live in one immutable State, so a change replaces the whole object
 * through setState. Static helpers read the current prefix and test a PhpClass's fully qualified
 * name against fixed sets of Joomla! database driver and query class names.
 */
package com.jetbrains.php.joomla.settings;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Project settings of the Joomla! support: whether it is on, the installation path and the table
 * prefix that "#__" stands for. Listeners hear every change with the new and the old state.
 */
public final class JoomlaDataService {
  /**
   * Names are compared exactly and case-sensitively, with the leading backslash included, so a
   * class with any other fully qualified name does not match.
   */
  private static final Set<String> DB_DRIVER_CLASSES = Set.of("\\JDatabase", "\\JDatabaseDriver", "\\Joomla\\Database\\DatabaseDriver");
  private static final Set<String> QUERY_CLASSES = Set.of("\\JDatabaseQuery", "\\Joomla\\Database\\DatabaseQuery");

  /**
   * Because the list is copy-on-write, a listener may add another listener while setState is
   * looping; the loop still sees the list as it was when it began.
   */
  private final List<JoomlaDataListener> myListeners = new CopyOnWriteArrayList<>();
  private State myState = new State();

  public static JoomlaDataService getInstance(@NotNull Project project) {
    return project.getService(JoomlaDataService.class);
  }

  public static @NotNull String getDbPrefix(@NotNull Project project) {
    return getInstance(project).getState().getDbPrefix();
  }

  public static boolean isDbDriverClass(@Nullable PhpClass phpClass) {
    return phpClass != null && DB_DRIVER_CLASSES.contains(phpClass.getFQN());
  }

  public static boolean isQueryClass(@Nullable PhpClass phpClass) {
    return phpClass != null && QUERY_CLASSES.contains(phpClass.getFQN());
  }

  public @NotNull State getState() {
    return myState;
  }

  public void setState(@NotNull State state) {
    // The old state is kept before the swap so listeners get both. The new state is already in
    // place before any listener runs, so getState called inside a listener returns it.
    State oldState = myState;
    myState = state;
    for (JoomlaDataListener listener : myListeners) {
      listener.stateChanged(state, oldState);
    }
  }

  public boolean isEnabled() {
    return myState.isEnabled();
  }

  public void addListener(@NotNull JoomlaDataListener listener) {
    myListeners.add(listener);
  }

  public interface JoomlaDataListener {
    void stateChanged(State newState, State oldState);
  }

  public static final class State {
    private final boolean myEnabled;
    private final String myJoomlaPath;
    private final String myDbPrefix;

    /**
     * The default state has the support off and an empty path and prefix.
     */
    public State() {
      this(false, "", "");
    }

    public State(boolean enabled, @NotNull String joomlaPath, @NotNull String dbPrefix) {
      myEnabled = enabled;
      myJoomlaPath = joomlaPath;
      myDbPrefix = dbPrefix;
    }

    public boolean isEnabled() {
      return myEnabled;
    }

    public @NotNull String getJoomlaPath() {
      return myJoomlaPath;
    }

    public @NotNull String getDbPrefix() {
      return myDbPrefix;
    }
  }
}
