// Stand-in for the host's IndexableFilesIterator: walks one set of files to index.
package com.intellij.util.indexing.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.vfs.VirtualFileFilter;
import com.intellij.util.indexing.roots.kind.IndexableSetOrigin;
import org.jetbrains.annotations.NotNull;

import java.util.Set;

public interface IndexableFilesIterator {
  @NotNull String getDebugName();

  @NotNull String getIndexingProgressText();

  @NotNull String getRootsScanningProgressText();

  @NotNull IndexableSetOrigin getOrigin();

  @NotNull Set<String> getRootUrls(@NotNull Project project);

  boolean iterateFiles(@NotNull Project project, @NotNull ContentIterator fileIterator, @NotNull VirtualFileFilter fileFilter);
}
