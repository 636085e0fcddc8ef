// Stand-in for the host's ProjectFileIndex: no content roots are indexed, so nothing is in content.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class ProjectFileIndex {
  public static @NotNull ProjectFileIndex getInstance(@NotNull Project project) {
    return new ProjectFileIndex();
  }

  /**
   * Visits no file and reports completion.
   */
  public boolean iterateContentUnderDirectory(@NotNull VirtualFile dir, @NotNull ContentIterator processor) {
    return true;
  }

  public boolean isInContent(@NotNull VirtualFile file) {
    return false;
  }
}
