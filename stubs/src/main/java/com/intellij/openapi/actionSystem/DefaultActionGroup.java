// Stand-in for the host's DefaultActionGroup: a list of actions.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists its actions in the order they were added.
 */
public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> myActions = new ArrayList<>();

  public void add(@NotNull AnAction action) {
    myActions.add(action);
  }

  public void addAll(AnAction @NotNull ... actions) {
    myActions.addAll(List.of(actions));
  }

  public void removeAll() {
    myActions.clear();
  }

  @Override
  public AnAction @NotNull [] getChildren(AnActionEvent e) {
    return myActions.toArray(new AnAction[0]);
  }
}
