// Stand-in for the host's VFileEvent: a change of the file at a path.
package com.intellij.openapi.vfs.newvfs.events;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public abstract class VFileEvent {
  public abstract @NotNull String getPath();

  /**
   * Looks the path up on disk, so it is null once the file is gone.
   */
  public @Nullable com.intellij.openapi.vfs.VirtualFile getFile() {
    return com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(getPath());
  }
}
