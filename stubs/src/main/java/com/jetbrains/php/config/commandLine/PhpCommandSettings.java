// Stand-in for the host's PhpCommandSettings: the command line of a PHP run.
package com.jetbrains.php.config.commandLine;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PhpCommandSettings {
  private final List<String> myArguments = new ArrayList<>();

  public void addArguments(@NotNull List<String> arguments) {
    myArguments.addAll(arguments);
  }

  public @NotNull List<String> getArguments() {
    return myArguments;
  }
}
