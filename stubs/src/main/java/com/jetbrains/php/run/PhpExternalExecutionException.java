// Stand-in for the host's PhpExternalExecutionException.
package com.jetbrains.php.run;

import com.intellij.execution.ExecutionException;

public class PhpExternalExecutionException extends ExecutionException {
  public PhpExternalExecutionException(String message) {
    super(message);
  }
}
