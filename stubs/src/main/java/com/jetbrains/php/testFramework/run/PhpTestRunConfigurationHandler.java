// Stand-in for the host's PhpTestRunConfigurationHandler: a test framework's part in building its run command.
package com.jetbrains.php.testFramework.run;

public interface PhpTestRunConfigurationHandler {
}
