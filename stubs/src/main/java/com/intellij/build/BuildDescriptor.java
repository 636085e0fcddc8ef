// Stand-in for the host's BuildDescriptor: what a build is.
package com.intellij.build;

import org.jetbrains.annotations.NotNull;

public interface BuildDescriptor {
  @NotNull Object getId();

  @NotNull String getTitle();

  @NotNull String getWorkingDir();

  long getStartTime();
}
