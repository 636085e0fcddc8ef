// Stand-in for the host's ProjectRootsUtil: the stand-in's modules have no source roots, so no file is in a test source.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public final class ProjectRootsUtil {
  public static boolean isInTestSource(@NotNull VirtualFile file, @NotNull Project project) {
    return false;
  }
}
