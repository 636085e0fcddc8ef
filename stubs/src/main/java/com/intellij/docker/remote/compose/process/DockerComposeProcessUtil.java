// Stand-in for the host's DockerComposeProcessUtil.
package com.intellij.docker.remote.compose.process;

import com.intellij.docker.compose.cli.DockerComposeCliCmd;
import com.intellij.docker.remote.compose.run.configuration.DockerComposeSettings;
import com.intellij.execution.configurations.GeneralCommandLine;

public final class DockerComposeProcessUtil {
  public static DockerComposeCliCmd getComposeCommandOptions(GeneralCommandLine commandLine) {
    DockerComposeSettings settings = commandLine.getUserData(DockerComposeSettings.KEY);
    return new DockerComposeCliCmd(settings == null ? null : settings.getSubCmd());
  }
}
