/*
 * Holds a callable's name and optional source position, both fixed at construction. Its own time
 * and invocation count are public fields that code outside the class updates directly.
 */
package com.jetbrains.php.profiler.model.impl;

import com.jetbrains.php.profiler.model.ProfilerModel;
import com.jetbrains.php.profiler.model.ProfilerSourcePosition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CallableImpl implements ProfilerModel.Callable {
  @NotNull
  private final String myName;
  @Nullable
  private final ProfilerSourcePosition mySourcePosition;

  /**
   * Both start at zero, and the getters report whatever was last written here.
   */
  public long myOwnTime;
  public int myInvocationCount;

  public CallableImpl(@NotNull String name, @Nullable ProfilerSourcePosition sourcePosition) {
    myName = name;
    mySourcePosition = sourcePosition;
  }

  @NotNull
  @Override
  public String getName() {
    return myName;
  }

  @Nullable
  @Override
  public ProfilerSourcePosition getSourcePosition() {
    return mySourcePosition;
  }

  @Override
  public long getOwnTime() {
    return myOwnTime;
  }

  @Override
  public int getInvocationCount() {
    return myInvocationCount;
  }

  @Override
  public String toString() {
    return myName;
  }
}
