// Stand-in for the host's VirtualFile.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;

public abstract class VirtualFile {
  public abstract @NotNull String getName();

  public abstract @NotNull String getPath();
}
