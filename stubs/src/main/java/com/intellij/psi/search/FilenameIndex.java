// Stand-in for the host's FilenameIndex: with no index, the scope's folder is walked for files of the name.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FilenameIndex {
  public static @NotNull Collection<VirtualFile> getVirtualFilesByName(@NotNull String name, @NotNull GlobalSearchScope scope) {
    VirtualFile root = scope.directory;
    List<VirtualFile> files = new ArrayList<>();
    if (root == null) return files;
    VfsUtilCore.iterateChildrenRecursively(root, f -> true, f -> {
      if (f.getName().equals(name)) files.add(f);
      return true;
    });
    return files;
  }
}
