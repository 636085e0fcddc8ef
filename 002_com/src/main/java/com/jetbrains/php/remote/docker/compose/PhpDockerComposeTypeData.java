package com.jetbrains.php.remote.docker.compose;

import com.jetbrains.php.remote.interpreter.PhpRemoteSdkTypeData;

import org.jetbrains.annotations.NotNull;

/**
 * The Docker Compose part of a remote interpreter's settings: its start command.
 */
public class PhpDockerComposeTypeData implements PhpRemoteSdkTypeData {
  /**
   * Never null; fixed when the settings are built.
   */
  @NotNull
  private final PhpDockerComposeStartCommand myCommand;

  public PhpDockerComposeTypeData(@NotNull PhpDockerComposeStartCommand command) {
    myCommand = command;
  }

  @NotNull
  public PhpDockerComposeStartCommand getCommand() {
    return myCommand;
  }
}
