// Stand-in for the host's PhpTestRunnerSettings: what a PHP test run covers.
package com.jetbrains.php.testFramework.run;

public class PhpTestRunnerSettings {
  public enum Scope {
    Directory, File, Method
  }
}
