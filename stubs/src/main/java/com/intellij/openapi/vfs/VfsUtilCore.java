// Stand-in for the host's VfsUtilCore: walks of virtual file trees.
package com.intellij.openapi.vfs;

import java.io.InputStream;

import java.io.IOException;

import com.intellij.openapi.roots.ContentIterator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

  public static @Nullable String getRelativePath(@NotNull VirtualFile file, @NotNull VirtualFile ancestor) {
    StringBuilder path = new StringBuilder();
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      if (f.equals(ancestor)) return path.toString();
      path.insert(0, path.isEmpty() ? f.getName() : f.getName() + "/");
    }
    return null;
  }

  /** True when the file is one of the roots or lies under one. */
  public static boolean isUnder(@NotNull VirtualFile file, @Nullable java.util.Set<? extends VirtualFile> roots) {
    if (roots == null || roots.isEmpty()) return false;
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      if (roots.contains(f)) return true;
    }
    return false;
  }

  /** Visits the root and its descendants, depth first; false once the processor stops the walk. */
  public static boolean processFilesRecursively(@NotNull VirtualFile root, @NotNull com.intellij.util.Processor<? super VirtualFile> processor) {
    if (!processor.process(root)) return false;
    if (root.isDirectory()) {
      for (VirtualFile child : root.getChildren()) {
        if (!processFilesRecursively(child, processor)) return false;
      }
    }
    return true;
  }

  public static boolean isAncestor(@NotNull VirtualFile ancestor, @NotNull VirtualFile file, boolean strict) {
    for (VirtualFile parent = strict ? file.getParent() : file; parent != null; parent = parent.getParent()) {
      if (parent.equals(ancestor)) return true;
    }
    return false;
  }
}
