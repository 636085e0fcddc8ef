// Stand-in for the host's ComposeServiceExecCmd.
package com.intellij.docker.compose.service.commands;

public class ComposeServiceExecCmd extends AbstractServiceCmd<ComposeServiceExecCmd> {
  public ComposeServiceExecCmd withSetupWorkingDirectory(boolean setup) {
    return this;
  }
}
