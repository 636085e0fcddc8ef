// Stand-in for the host's VfsUtilCore.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VfsUtilCore {
  public static @Nullable String getRelativePath(@NotNull VirtualFile file, @NotNull VirtualFile ancestor) {
    StringBuilder path = new StringBuilder();
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      if (f.equals(ancestor)) return path.toString();
      path.insert(0, path.isEmpty() ? f.getName() : f.getName() + "/");
    }
    return null;
  }
}
