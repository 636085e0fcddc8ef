// Stand-in for the host's ProjectRootManager: no module files, so the project has no configured roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectRootManager {
  public static ProjectRootManager getInstance(Project project) {
    return new ProjectRootManager();
  }

  public VirtualFile[] getContentSourceRoots() {
    return new VirtualFile[0];
  }

  public VirtualFile[] getContentRoots() {
    return new VirtualFile[0];
  }

  public ProjectFileIndex getFileIndex() {
    return new ProjectFileIndex();
  }
}
