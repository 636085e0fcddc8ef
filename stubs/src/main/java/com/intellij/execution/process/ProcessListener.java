// Stand-in for the host's ProcessListener.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;

public interface ProcessListener {
  default void onTextAvailable(@NotNull ProcessEvent event, @NotNull Key outputType) {
  }

  default void processTerminated(@NotNull ProcessEvent event) {
  }

  default void startNotified(@NotNull ProcessEvent event) {
  }
}
