// Stand-in for the host's ComposerInitSupportAction: composer.json is made in the project's folder.
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public final class ComposerInitSupportAction {
  public static @Nullable VirtualFile getParentFolder(Project project) {
    return ProjectUtil.guessProjectDir(project);
  }
}
