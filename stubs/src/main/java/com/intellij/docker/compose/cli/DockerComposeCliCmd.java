// Stand-in for the host's DockerComposeCliCmd: compose options with an optional subcommand.
package com.intellij.docker.compose.cli;

import org.jetbrains.annotations.Nullable;

public class DockerComposeCliCmd {
  private final DockerComposeCliSubCmd mySubCmd;

  public DockerComposeCliCmd(@Nullable DockerComposeCliSubCmd subCmd) {
    mySubCmd = subCmd;
  }

  public @Nullable DockerComposeCliSubCmd getSubCmd() {
    return mySubCmd;
  }
}
