/*
 * Pairs a FrameworkDescription with its command list. The name, invoke text, alias, enabled flag
 * and help getters, and the three setters, all pass straight through to the framework. The command
 * list is wrapped read-only at construction, and cloneFramework copies only the framework while
 * reusing the same list. Two instances are equal when their frameworks are equal and their command
 * lists match ignoring order, using equalsIgnoreFramework.
 */
package com.jetbrains.php.framework;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkConfigurationDescription {
  private final FrameworkDescription myFramework;
  private final List<FrameworkCommand> myCommands;

  public FrameworkConfigurationDescription(FrameworkDescription frameworkDescription, List<FrameworkCommand> commands) {
    myFramework = frameworkDescription;
    // A read-only view over the caller's list, so later changes made through the caller's
    // reference still show through it.
    myCommands = Collections.unmodifiableList(commands);
  }

  public FrameworkDescription getFramework() {
    return myFramework;
  }

  public List<FrameworkCommand> getCommands() {
    return myCommands;
  }

  public String getName() {
    return getFramework().getName();
  }

  @Nullable
  public String getInvokeText() {
    return getFramework().getInvokeText();
  }

  @Nullable
  public String getAlias() {
    return getFramework().getAlias();
  }

  public boolean isEnabled() {
    return getFramework().isEnabled();
  }

  public String getHelp() {
    return getFramework().getHelp();
  }

  public void setInvokeText(String invokeText) {
    getFramework().setInvokeText(invokeText);
  }

  public void setAlias(String newAliasText) {
    getFramework().setAlias(newAliasText);
  }

  public void setEnabled(boolean enabled) {
    getFramework().setEnabled(enabled);
  }

  /**
   * The clone gets the framework's own copy but shares this command list.
   */
  public FrameworkConfigurationDescription cloneFramework() {
    return new FrameworkConfigurationDescription(myFramework.cloneFramework(), myCommands);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FrameworkConfigurationDescription that = (FrameworkConfigurationDescription)o;

    if (myFramework != null ? !myFramework.equals(that.myFramework) : that.myFramework != null) return false;
    if (myCommands != null ? !equalCommandLists(myCommands, that.myCommands) : that.myCommands != null) return false;

    return true;
  }

  /**
   * The sizes must match, and each command in cmd1 needs some equalsIgnoreFramework match in cmd2.
   * A command in cmd2 may match more than once, so [a, a] and [a, b] compare equal.
   */
  private static boolean equalCommandLists(@NotNull List<FrameworkCommand> cmd1, @NotNull List<FrameworkCommand> cmd2) {
    if (cmd1.size() != cmd2.size()) return false;

    for (FrameworkCommand frameworkCommand : cmd1) {
      boolean isFound = false;
      for (FrameworkCommand anotherFrameworkCommand : cmd2) {
        if (frameworkCommand.equalsIgnoreFramework(anotherFrameworkCommand)) {
          isFound = true;
          break;
        }
      }
      if (!isFound) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Only the framework: equals compares the commands ignoring order and framework.
    return myFramework != null ? myFramework.hashCode() : 0;
  }
}
