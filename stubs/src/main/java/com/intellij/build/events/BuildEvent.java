// Stand-in for the host's BuildEvent: one step a build reports.
package com.intellij.build.events;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BuildEvent {
  @NotNull Object getId();

  @Nullable Object getParentId();

  long getEventTime();

  @NotNull String getMessage();
}
