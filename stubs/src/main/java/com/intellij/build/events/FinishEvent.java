// Stand-in for the host's FinishEvent: a build step ends with its result.
package com.intellij.build.events;

import org.jetbrains.annotations.NotNull;

public interface FinishEvent extends BuildEvent {
  @NotNull EventResult getResult();
}
