/*
 * An immutable pair of file path and line number, returned through ProfilerSourcePosition.
 */
package com.jetbrains.php.profiler.model.impl;

import com.jetbrains.php.profiler.model.ProfilerSourcePosition;

import org.jetbrains.annotations.NotNull;

public class SourcePositionImpl implements ProfilerSourcePosition {
  private final String myFileName;
  private final int myLineNumber;

  public SourcePositionImpl(@NotNull String fileName, int lineNumber) {
    myFileName = fileName;
    myLineNumber = lineNumber;
  }

  @NotNull
  @Override
  public String getFilePath() {
    return myFileName;
  }

  @Override
  public int getLineNumber() {
    return myLineNumber;
  }
}
