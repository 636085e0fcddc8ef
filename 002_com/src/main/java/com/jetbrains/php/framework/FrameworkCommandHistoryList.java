/*
 * Keeps a per-project, workspace-persisted history of up to 25 framework commands, with a cursor
 * for stepping back and forth through them like a shell history. add appends a command and moves
 * the cursor past the newest entry, and getPrevious and getNext then walk from there. When the
 * cursor runs off the newer end, the text set by setInitialString is returned instead. Only the
 * command list is saved and restored; the set of used framework names lives in memory only.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.annotations.XCollection;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(name = "FrameworkCommandLineHistory", storages = {@Storage("$WORKSPACE_FILE$")})
public class FrameworkCommandHistoryList implements PersistentStateComponent<FrameworkCommandHistoryList.PersistentHistoryState> {
  // Cap on stored commands; once the list holds this many, the oldest is dropped before a new one
  // is appended.
  final static int BUFFER_SIZE = 25;
  private LinkedList<String> myList = new LinkedList<String>();
  private String myInitialString = null;
  // Cursor into myList; resetIterator parks it after the last entry, which is where every add and
  // loadState leaves it.
  private ListIterator<String> myIterator = myList.listIterator();
  private final Set<String> myUsedFrameworkNames = new HashSet<String>();

  public static FrameworkCommandHistoryList getInstance(Project project) {
    return ServiceManager.getService(project, FrameworkCommandHistoryList.class);
  }

  private FrameworkCommandHistoryList() {
    super();
  }

  public void resetIterator() {
    myIterator = myList.listIterator(myList.size());
  }

  // True when the cursor is past the newest entry, i.e. the caller is about to leave the live
  // input and should save it first.
  public boolean needsInitialString() {
    return !myIterator.hasNext();
  }

  public void setInitialString(@NonNls String initialString) {
    myInitialString = initialString;
  }

  public void add(final String e, @Nullable FrameworkDescription framework) {
    // A repeat of the newest command is not stored twice; only the cursor is reset, and the
    // framework name is not recorded either.
    if (!myList.isEmpty() && e != null && e.equals(myList.getLast())) {
      resetIterator();
      return;
    }
    if (myList.size() == BUFFER_SIZE) {
      myList.removeFirst();
    }
    myList.addLast(e);
    resetIterator();
    if (framework != null) {
      if (framework.getFrameworkId() != null) {
        myUsedFrameworkNames.add(FrameworkUtils.getFrameworkName(framework.getFrameworkId()));
      }
      else {
        myUsedFrameworkNames.add(framework.getName());
      }
    }
  }

  // Moves the cursor one step toward newer entries and returns the entry after it, peeking and
  // stepping back so the cursor stays put. Example: with [a, b, c] and the cursor between a and b,
  // it returns c. Past the end, it returns the initial string.
  public String getNext() {
    if (myIterator.hasNext()) {
      myIterator.next();
    }
    final String result;
    if (myIterator.hasNext()) {
      result = myIterator.next();
      myIterator.previous();
    }
    else {
      result = myInitialString;
    }
    return result;
  }

  // Steps toward older entries; at the oldest entry it keeps returning the first one, and on an
  // empty list it returns the initial string.
  public String getPrevious() {
    if (myIterator.hasPrevious()) {
      return myIterator.previous();
    }
    else if (myIterator.hasNext()) {
      return myList.getFirst();
    }
    else {
      return myInitialString;
    }
  }

  public Set<String> getUsedFrameworkNames() {
    // Returns the set itself, so callers see later additions.
    return myUsedFrameworkNames;
  }

  @NotNull
  @Override
  public PersistentHistoryState getState() {
    PersistentHistoryState state = new PersistentHistoryState();
    // The state shares this list rather than a copy.
    state.setCommands(myList);
    return state;
  }

  @Override
  public void loadState(@NotNull PersistentHistoryState state) {
    myList = state.getCommands();
    // The old cursor belongs to the replaced list, so it must be rebuilt on the loaded one.
    resetIterator();
  }

  public static class PersistentHistoryState {
    private LinkedList<String> myCommands = new LinkedList<String>();

    /**
     * Serialized as a commandsHistory element holding one command element per entry, with the text
     * in its text attribute.
     */
    @XCollection(elementName = "command", valueAttributeName = "text", propertyElementName = "commandsHistory")
    public LinkedList<String> getCommands() {
      return myCommands;
    }

    public void setCommands(LinkedList<String> commands) {
      myCommands = commands;
    }
  }

}
