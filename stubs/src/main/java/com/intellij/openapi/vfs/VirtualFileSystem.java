// Stand-in for the host's VirtualFileSystem.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;

public abstract class VirtualFileSystem {
  public abstract @NotNull String getProtocol();
}
