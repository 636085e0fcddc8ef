package com.jetbrains.php.profiler.model.impl;

import com.jetbrains.php.profiler.model.ProfilerModel;

/**
 * One caller-to-callee edge: how often it was taken and the time spent in it.
 */
public class CallImpl implements ProfilerModel.Call {
  /**
   * These are public, mutable fields; the getters return their values as they stand at each call.
   */
  public long myTime;
  public int myInvocationCount;

  @Override
  public long getTime() {
    return myTime;
  }

  @Override
  public int getInvocationCount() {
    return myInvocationCount;
  }
}
