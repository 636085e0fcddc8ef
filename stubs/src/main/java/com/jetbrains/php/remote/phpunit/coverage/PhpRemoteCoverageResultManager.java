// Stand-in for the host's PhpRemoteCoverageResultManager: brings a coverage report of a remote run back.
package com.jetbrains.php.remote.phpunit.coverage;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import org.jetbrains.annotations.NotNull;

public abstract class PhpRemoteCoverageResultManager {
  protected PhpRemoteSdkAdditionalData mySdkData;

  protected PhpRemoteCoverageResultManager(@NotNull PhpRemoteSdkAdditionalData sdkData) {
    mySdkData = sdkData;
  }

  public abstract @NotNull String processCoverageFile(@NotNull String localPath);

  protected abstract void copyFromRemote(@NotNull Project project);
}
