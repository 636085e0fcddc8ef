// Stand-in for the host's PhpTestRunnerConfigurationEditor: the test-scope part of a PHP test run configuration's form.
package com.jetbrains.php.testFramework.run;

public class PhpTestRunnerConfigurationEditor {
}
