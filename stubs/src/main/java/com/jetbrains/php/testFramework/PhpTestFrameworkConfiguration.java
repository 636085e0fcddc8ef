// Stand-in for the host's PhpTestFrameworkConfiguration: a framework's settings for one interpreter (none: a local one).
package com.jetbrains.php.testFramework;

import org.jetbrains.annotations.Nullable;

public class PhpTestFrameworkConfiguration {
  private final @Nullable String myInterpreterId;

  public PhpTestFrameworkConfiguration(@Nullable String interpreterId) {
    myInterpreterId = interpreterId;
  }

  public boolean isLocal() {
    return myInterpreterId == null;
  }
}
