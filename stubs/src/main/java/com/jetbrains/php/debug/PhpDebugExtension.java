// Stand-in for the host's PhpDebugExtension.
package com.jetbrains.php.debug;

import org.jetbrains.annotations.NotNull;

public interface PhpDebugExtension {
  @NotNull String getName();

  com.jetbrains.php.debug.connection.PhpDebugConnectionsManager getDebugConnectionManager();

  com.jetbrains.php.debug.connection.@NotNull PhpDebugServer startDebugServer(@NotNull com.intellij.openapi.project.Project project)
    throws com.intellij.execution.ExecutionException;

  @NotNull DebugQuery getDebugQuery(@NotNull com.intellij.openapi.project.Project project, boolean cli, @NotNull String sessionId);

  Object getDebugDriver();

  /** The request parameters that start a debug session in the remote PHP process. */
  interface DebugQuery {
    @NotNull java.util.Map<String, String> toMap();
  }
}
