package com.jetbrains.php.profiler.model;

import com.jetbrains.php.profiler.model.impl.CallableImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the callable for a function record of a snapshot format.
 */
public abstract class ProfilerCallableCreator {
  @NotNull
  public abstract CallableImpl createCallable(@NotNull String fileName, @NotNull String fullFunctionName, int lineOffset);
}
