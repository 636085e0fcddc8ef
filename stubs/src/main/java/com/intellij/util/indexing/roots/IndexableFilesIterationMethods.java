// Stand-in for the host's IndexableFilesIterationMethods: walks the roots of a set of files to index.
package com.intellij.util.indexing.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import org.jetbrains.annotations.NotNull;

public final class IndexableFilesIterationMethods {
  private IndexableFilesIterationMethods() {
  }

  public static boolean iterateRoots(@NotNull Project project, @NotNull Iterable<? extends VirtualFile> roots,
                                     @NotNull ContentIterator contentIterator, @NotNull VirtualFileFilter fileFilter) {
    for (VirtualFile root : roots) {
      if (!VfsUtilCore.iterateChildrenRecursively(root, fileFilter, contentIterator)) return false;
    }
    return true;
  }
}
