// Stand-in for the host's PhpDebuggerError: a debugger error message, shown in the log here.
package com.jetbrains.php.debug;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public final class PhpDebuggerError {
  private final String myMessage;

  private PhpDebuggerError(String message) {
    myMessage = message;
  }

  public static @NotNull PhpDebuggerError create(@NotNull String message) {
    return new PhpDebuggerError(message);
  }

  public void show(Project project) {
    Logger.getInstance(PhpDebuggerError.class).warn(myMessage);
  }
}
