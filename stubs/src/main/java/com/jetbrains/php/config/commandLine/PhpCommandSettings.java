// Stand-in for the host's PhpCommandSettings: the command line of a PHP run.
package com.jetbrains.php.config.commandLine;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PhpCommandSettings {
  private final List<String> myArguments = new ArrayList<>();
  private String myPhpPath;
  private String myScript;

  /** A command that runs one of the host's helper scripts with the PHP executable at [phpPath]. */
  public static @NotNull PhpCommandSettings createHelperCommand(@NotNull String phpPath, boolean remote) {
    PhpCommandSettings command = new PhpCommandSettings();
    command.myPhpPath = phpPath;
    return command;
  }

  public void setScript(@NotNull String script) {
    myScript = script;
  }

  /** The PHP executable, then the script, then the arguments. */
  public @NotNull com.intellij.execution.configurations.GeneralCommandLine createGeneralCommandLine() {
    List<String> command = new ArrayList<>();
    if (myPhpPath != null) command.add(myPhpPath);
    if (myScript != null) command.add(myScript);
    command.addAll(myArguments);
    return new com.intellij.execution.configurations.GeneralCommandLine(command);
  }

  public void addArguments(@NotNull List<String> arguments) {
    myArguments.addAll(arguments);
  }
}
