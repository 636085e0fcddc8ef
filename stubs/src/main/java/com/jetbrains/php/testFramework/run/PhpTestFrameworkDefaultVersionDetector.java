// Stand-in for the host's PhpTestFrameworkDefaultVersionDetector: runs the framework with the given arguments and reads its version.
package com.jetbrains.php.testFramework.run;

import org.jetbrains.annotations.NotNull;

public class PhpTestFrameworkDefaultVersionDetector {
  public PhpTestFrameworkDefaultVersionDetector(@NotNull String[] arguments, @NotNull String presentableName, @NotNull String versionPrefix) {
  }
}
