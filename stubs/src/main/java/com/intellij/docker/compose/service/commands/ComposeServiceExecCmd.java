// Stand-in for the host's ComposeServiceExecCmd.
package com.intellij.docker.compose.service.commands;

public class ComposeServiceExecCmd extends AbstractServiceCmd<ComposeServiceExecCmd> {
  private boolean mySetupWorkingDirectory;

  public ComposeServiceExecCmd withSetupWorkingDirectory(boolean setup) {
    mySetupWorkingDirectory = setup;
    return this;
  }
}
