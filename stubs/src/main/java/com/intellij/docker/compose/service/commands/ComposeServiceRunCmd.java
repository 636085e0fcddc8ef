// Stand-in for the host's ComposeServiceRunCmd.
package com.intellij.docker.compose.service.commands;

public class ComposeServiceRunCmd extends AbstractServiceCmd<ComposeServiceRunCmd> {
  public ComposeServiceRunCmd withNoDeps(boolean noDeps) {
    return this;
  }

  public ComposeServiceRunCmd withRemove(boolean remove) {
    return this;
  }
}
