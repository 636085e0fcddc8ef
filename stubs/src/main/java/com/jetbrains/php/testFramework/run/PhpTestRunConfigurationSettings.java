// Stand-in for the host's PhpTestRunConfigurationSettings: the interpreter options and test scope of a PHP test run.
package com.jetbrains.php.testFramework.run;

import com.jetbrains.php.run.PhpCommandLineSettings;
import org.jetbrains.annotations.NotNull;

public class PhpTestRunConfigurationSettings {
  private PhpCommandLineSettings myCommandLineSettings = new PhpCommandLineSettings();
  private PhpTestRunnerSettings myRunnerSettings = new PhpTestRunnerSettings();

  public @NotNull PhpCommandLineSettings getCommandLineSettings() {
    return myCommandLineSettings;
  }

  public @NotNull PhpTestRunnerSettings getRunnerSettings() {
    return myRunnerSettings;
  }
}
