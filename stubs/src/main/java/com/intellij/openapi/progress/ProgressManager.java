// Stand-in for the host's ProgressManager: no task runs under a progress here.
package com.intellij.openapi.progress;

import org.jetbrains.annotations.Nullable;

public class ProgressManager {
  private static final ProgressManager ourInstance = new ProgressManager();

  public static ProgressManager getInstance() {
    return ourInstance;
  }

  public @Nullable ProgressIndicator getProgressIndicator() {
    return null;
  }

  public static void checkCanceled() {
  }
}
