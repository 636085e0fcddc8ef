// Stand-in for the host's ComposerConfigFileListener.
package com.jetbrains.php.composer.actions.update;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public interface ComposerConfigFileListener {
  void composerConfigInitialized();

  void composerJsonChanged();

  void composerLockChanged(@NotNull Project project, boolean mayBeInDumbMode);
}
