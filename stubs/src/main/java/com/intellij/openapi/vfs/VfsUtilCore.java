// Stand-in for the host's VfsUtilCore: walks of virtual file trees.
package com.intellij.openapi.vfs;

import java.io.InputStream;

import java.io.IOException;

import com.intellij.openapi.roots.ContentIterator;
import org.jetbrains.annotations.NotNull;

public final class VfsUtilCore {
  private VfsUtilCore() {
  }

  /** Visits the root and its descendants the filter accepts, depth first; false once the iterator stops the walk. */
  public static boolean iterateChildrenRecursively(@NotNull VirtualFile root, @NotNull VirtualFileFilter filter, @NotNull ContentIterator iterator) {
    if (!filter.accept(root)) return true;
    if (!iterator.processFile(root)) return false;
    if (root.isDirectory()) {
      for (VirtualFile child : root.getChildren()) {
        if (!iterateChildrenRecursively(child, filter, iterator)) return false;
      }
    }
    return true;
  }

  public static @NotNull VirtualFile copyFile(Object requestor, @NotNull VirtualFile file, @NotNull VirtualFile toDir) throws IOException {
    VirtualFile copy = toDir.createChildData(requestor, file.getName());
    try (InputStream stream = file.getInputStream()) {
      copy.setBinaryContent(stream.readAllBytes());
    }
    return copy;
  }

  public static @NotNull java.io.File virtualToIoFile(@NotNull VirtualFile file) {
    return new java.io.File(file.getPath());
  }
}
