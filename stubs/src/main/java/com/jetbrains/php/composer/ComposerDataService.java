// Stand-in for the host's ComposerDataService: no composer.json is configured for a project here.
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.composer.execution.ComposerExecution;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComposerDataService {
  private final Project myProject;

  public ComposerDataService(@NotNull Project project) {
    myProject = project;
  }

  public static @NotNull ComposerDataService getInstance(@NotNull Project project) {
    return new ComposerDataService(project);
  }

  public @Nullable VirtualFile getConfigFile() {
    return null;
  }

  public @Nullable ComposerExecution getComposerExecution() {
    return null;
  }
}
