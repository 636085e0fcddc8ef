// Stand-in for the host's VirtualFile.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VirtualFile {
  public abstract @NotNull String getName();

  public abstract @NotNull String getPath();

  public abstract boolean isDirectory();

  public abstract @Nullable VirtualFile getParent();

  public abstract VirtualFile[] getChildren();

  public abstract @NotNull FileType getFileType();

  public @Nullable VirtualFile findChild(@NotNull String name) {
    VirtualFile[] children = getChildren();
    if (children == null) return null;
    for (VirtualFile child : children) {
      if (child.getName().equals(name)) return child;
    }
    return null;
  }

  @Override
  public String toString() {
    return "VirtualFile: " + getPath();
  }
}
