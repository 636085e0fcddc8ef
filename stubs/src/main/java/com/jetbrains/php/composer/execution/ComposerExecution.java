// Stand-in for the host's ComposerExecution.
package com.jetbrains.php.composer.execution;

public abstract class ComposerExecution {
  /** The id of the PHP interpreter composer runs with, null for none. */
  public @org.jetbrains.annotations.Nullable String getInterpreterId() {
    return null;
  }
}
