// Stand-in for the host's PhpTestFrameworkDefaultVersionDetector: runs the framework with the given arguments and reads its version.
package com.jetbrains.php.testFramework.run;

import org.jetbrains.annotations.NotNull;

public class PhpTestFrameworkDefaultVersionDetector {
  private final String[] myArguments;
  private final String myPresentableName;
  private final String myVersionPrefix;

  public PhpTestFrameworkDefaultVersionDetector(@NotNull String[] arguments, @NotNull String presentableName, @NotNull String versionPrefix) {
    myArguments = arguments;
    myPresentableName = presentableName;
    myVersionPrefix = versionPrefix;
  }
}
