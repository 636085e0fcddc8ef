package com.jetbrains.php.profiler.model;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callables of a profiled run and the calls between them; a null caller stands for the top level.
 */
public interface ProfilerModel {
  interface Callable {
    @NotNull
    String getName();

    @Nullable
    ProfilerSourcePosition getSourcePosition();

    long getOwnTime();

    int getInvocationCount();
  }

  interface Call {
    long getTime();

    int getInvocationCount();
  }

  @NotNull
  Set<? extends Callable> getCallables();

  /**
   * Passing null gives the calls made from the top level, keyed by callee.
   */
  @NotNull
  Map<? extends Callable, ? extends Call> getCallees(@Nullable Callable caller);

  @NotNull
  Set<? extends Callable> getCallers(@NotNull Callable callee);
}
