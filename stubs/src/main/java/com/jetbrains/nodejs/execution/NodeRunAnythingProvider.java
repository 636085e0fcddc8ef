// Stand-in for the host's NodeRunAnythingProvider: its run info.
package com.jetbrains.nodejs.execution;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeRunAnythingProvider {
  public record RunInfo(@NotNull String path, @Nullable String workingDirectory) {
  }
}
