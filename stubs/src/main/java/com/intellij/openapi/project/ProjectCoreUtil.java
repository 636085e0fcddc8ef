// Stand-in for the host's ProjectCoreUtil.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public final class ProjectCoreUtil {
  /** A file of the project's own settings: a project file (.ipr, .iws) or one in the .idea folder. */
  public static boolean isProjectOrWorkspaceFile(@NotNull VirtualFile file) {
    String name = file.getName();
    if (name.endsWith(".ipr") || name.endsWith(".iws")) return true;
    for (VirtualFile dir = file.getParent(); dir != null; dir = dir.getParent()) {
      if (dir.getName().equals(".idea")) return true;
    }
    return false;
  }
}
