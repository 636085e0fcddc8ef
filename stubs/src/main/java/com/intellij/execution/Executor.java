// Stand-in for the host's Executor: a way of running (Run, Debug...).
package com.intellij.execution;

import org.jetbrains.annotations.NotNull;

public abstract class Executor {
  public abstract @NotNull String getId();
}
