package com.jetbrains.php.profiler.model.impl;

import org.jetbrains.annotations.NotNull;

/**
 * The body of a script or of a required/included file, named by that file.
 */
public class MainFunctionCallable extends CallableImpl {
  public MainFunctionCallable(@NotNull String fileName) {
    // A file body has no declaring line, so it has no source position.
    super(fileName, null);
  }
}
