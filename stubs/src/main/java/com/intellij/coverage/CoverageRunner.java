// Stand-in for the host's CoverageRunner: a registered collector of coverage data.
package com.intellij.coverage;

import com.intellij.openapi.extensions.ExtensionPointName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CoverageRunner {
  public static final ExtensionPointName<CoverageRunner> EP_NAME = ExtensionPointName.create("com.intellij.coverageRunner");

  public static <T extends CoverageRunner> @Nullable T getInstance(@NotNull Class<T> runnerClass) {
    return EP_NAME.findExtension(runnerClass);
  }
}
