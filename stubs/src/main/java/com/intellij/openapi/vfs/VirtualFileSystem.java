// Stand-in for the host's VirtualFileSystem.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;

public abstract class VirtualFileSystem {
  public abstract @NotNull String getProtocol();

  /** Nothing is cached beside the disk, so there is nothing to refresh. */
  public void refresh(boolean asynchronous) {
  }
}
