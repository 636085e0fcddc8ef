// Stand-in for the host's ProjectUtil: the project's folder on disk.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProjectUtil {
  private ProjectUtil() {
  }

  /**
   * Uses only the base path; the platform's version also consults modules.
   */
  public static @Nullable VirtualFile guessProjectDir(@NotNull Project project) {
    String basePath = project.getBasePath();
    return basePath == null ? null : LocalFileSystem.getInstance().findFileByPath(basePath);
  }
}
