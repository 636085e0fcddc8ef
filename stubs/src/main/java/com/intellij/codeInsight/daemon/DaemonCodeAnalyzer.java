// Stand-in for the host's DaemonCodeAnalyzer: no highlighting runs here, so a restart has nothing to redo.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class DaemonCodeAnalyzer {
  public static @NotNull DaemonCodeAnalyzer getInstance(@NotNull Project project) {
    // A new object each call; the platform returns one per project.
    return new DaemonCodeAnalyzer();
  }

  public void restart() {
  }
}
