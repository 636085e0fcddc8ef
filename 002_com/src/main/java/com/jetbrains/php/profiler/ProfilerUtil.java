/*
 * Creates a plain callable from a function name and an optional source position; its own time and
 * invocation count start at zero.
 */
package com.jetbrains.php.profiler;

import com.jetbrains.php.profiler.model.ProfilerSourcePosition;
import com.jetbrains.php.profiler.model.impl.CallableImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfilerUtil {
  private ProfilerUtil() {
  }

  @NotNull
  public static CallableImpl createCallable(@NotNull String functionName, @Nullable ProfilerSourcePosition sourcePosition) {
    return new CallableImpl(functionName, sourcePosition);
  }
}
