// Stand-in for the host's CommitStepException: a wizard step refuses to be left.
package com.intellij.ide.wizard;

public class CommitStepException extends Exception {
  public CommitStepException(String message) {
    super(message);
  }
}
