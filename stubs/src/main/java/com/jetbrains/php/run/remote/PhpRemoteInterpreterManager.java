// Stand-in for the host's PhpRemoteInterpreterManager: present only when remote interpreter support is loaded, which here it is not.
package com.jetbrains.php.run.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.commandLine.PhpCommandLinePathProcessor;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhpRemoteInterpreterManager {
  public static @Nullable PhpRemoteInterpreterManager getInstance() {
    return null;
  }

  public abstract @NotNull PhpCommandLinePathProcessor createPathMapper(@NotNull Project project, @Nullable PhpSdkAdditionalData data)
    throws ExecutionException;
}
