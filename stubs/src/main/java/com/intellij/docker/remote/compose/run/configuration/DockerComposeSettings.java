// Stand-in for the host's DockerComposeSettings: compose options a run configuration adds.
package com.intellij.docker.remote.compose.run.configuration;

import com.intellij.docker.compose.cli.DockerComposeCliSubCmd;
import com.intellij.openapi.util.Key;

public class DockerComposeSettings {
  public static final Key<DockerComposeSettings> KEY = Key.create("DockerComposeSettings");

  private String myCommandLine;
  private DockerComposeCliSubCmd mySubCmd;

  public String getCommandLine() {
    return myCommandLine;
  }

  public void setCommandLine(String commandLine) {
    myCommandLine = commandLine;
  }

  public DockerComposeCliSubCmd getSubCmd() {
    return mySubCmd;
  }

  public void setSubCmd(DockerComposeCliSubCmd subCmd) {
    mySubCmd = subCmd;
  }
}
