// Stand-in for the host's ProgressBuildEvent: how far a build step is.
package com.intellij.build.events;

import org.jetbrains.annotations.NotNull;

public interface ProgressBuildEvent extends BuildEvent {
  long getTotal();

  long getProgress();

  @NotNull String getUnit();
}
