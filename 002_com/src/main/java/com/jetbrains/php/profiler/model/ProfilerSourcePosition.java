/*
 * A place in source: a file path and a line number.
 */
package com.jetbrains.php.profiler.model;

import org.jetbrains.annotations.NotNull;

public interface ProfilerSourcePosition {
  @NotNull
  String getFilePath();

  int getLineNumber();
}
