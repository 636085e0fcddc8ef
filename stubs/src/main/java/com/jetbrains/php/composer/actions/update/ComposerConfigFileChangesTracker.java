// Stand-in for the host's ComposerConfigFileChangesTracker: no file watcher runs in the stand-in.
package com.jetbrains.php.composer.actions.update;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public final class ComposerConfigFileChangesTracker {
  public static @NotNull ComposerConfigFileChangesTracker getInstance(@NotNull Project project) {
    return new ComposerConfigFileChangesTracker();
  }
}
