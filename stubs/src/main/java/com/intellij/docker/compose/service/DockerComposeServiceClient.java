// Stand-in for the host's DockerComposeServiceClient: makes the compose commands of one Docker connection.
package com.intellij.docker.compose.service;

import com.intellij.docker.compose.service.commands.ComposeServiceExecCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceRunCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceUpCmd;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;

public class DockerComposeServiceClient {
  private DockerComposeServiceClient() {
  }

  public static DockerComposeServiceClient getInstance(RemoteDockerRuntime runtime) {
    return new DockerComposeServiceClient();
  }

  public ComposeServiceExecCmd execServiceCmd() {
    return new ComposeServiceExecCmd();
  }

  public ComposeServiceRunCmd runServiceCmd() {
    return new ComposeServiceRunCmd();
  }

  public ComposeServiceUpCmd upServicesCmd() {
    return new ComposeServiceUpCmd();
  }
}
