// Stand-in for the host's PerformInBackgroundOption.
package com.intellij.openapi.progress;

public interface PerformInBackgroundOption {
  PerformInBackgroundOption ALWAYS_BACKGROUND = () -> true;

  boolean shouldStartInBackground();
}
