// Stand-in for the host's IndexableFilesDeduplicateFilter: takes each file once.
package com.intellij.util.indexing.roots;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.Set;

public final class IndexableFilesDeduplicateFilter implements VirtualFileFilter {
  private final Set<VirtualFile> myVisited = new HashSet<>();

  public static @NotNull IndexableFilesDeduplicateFilter create() {
    return new IndexableFilesDeduplicateFilter();
  }

  @Override
  public synchronized boolean accept(@NotNull VirtualFile file) {
    return myVisited.add(file);
  }
}
