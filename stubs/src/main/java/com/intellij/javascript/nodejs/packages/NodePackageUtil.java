// Stand-in for the host's NodePackageUtil: no npm is run and nothing is cached, so no package info is found.
package com.intellij.javascript.nodejs.packages;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodePackageUtil {
  public static @Nullable NodePackageInfo loadCachedPackageInfo(@NotNull String packageName) {
    return null;
  }

  public static @Nullable NodePackageInfo loadPackageInfo(@NotNull NodeJsLocalInterpreter interpreter, @NotNull String packageName,
                                                          boolean cacheOnFs) throws ExecutionException {
    return null;
  }
}
