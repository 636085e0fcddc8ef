// Stand-in for the host's ComposeServiceRunCmd.
package com.intellij.docker.compose.service.commands;

public class ComposeServiceRunCmd extends AbstractServiceCmd<ComposeServiceRunCmd> {
  private boolean myNoDeps;
  private boolean myRemove;

  public ComposeServiceRunCmd withNoDeps(boolean noDeps) {
    myNoDeps = noDeps;
    return this;
  }

  public ComposeServiceRunCmd withRemove(boolean remove) {
    myRemove = remove;
    return this;
  }
}
