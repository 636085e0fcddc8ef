// Stand-in for the host's RunCanceledByUserException.
package com.intellij.execution;

public class RunCanceledByUserException extends ExecutionException {
  public RunCanceledByUserException() {
    super("Canceled by user");
  }
}
