package com.jetbrains.php.profiler;

import com.jetbrains.php.profiler.model.ProfilerModel;

import org.jetbrains.annotations.NotNull;

public final class ProfilerModelWrapper {
  private ProfilerModelWrapper() {
  }

  /**
   * The callable's own time plus the time of every call it made.
   */
  public static long getSummaryTime(@NotNull ProfilerModel model, @NotNull ProfilerModel.Callable callable) {
    long time = callable.getOwnTime();
    // Example: own time 5 and calls of 10 and 20 give 35. Time is summed per caller-to-callee
    // edge, not per invocation.
    for (ProfilerModel.Call call : model.getCallees(callable).values()) {
      time += call.getTime();
    }
    return time;
  }
}
