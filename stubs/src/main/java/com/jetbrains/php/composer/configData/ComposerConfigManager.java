// Stand-in for the host's ComposerConfigManager: a file's config is the nearest composer.json at or above it.
package com.jetbrains.php.composer.configData;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComposerConfigManager {
  public static final String COMPOSER_JSON = "composer.json";

  public static @NotNull ComposerConfigManager getInstance(@NotNull Project project) {
    return new ComposerConfigManager();
  }

  public @Nullable VirtualFile getConfig(@Nullable VirtualFile context) {
    for (VirtualFile file = context; file != null; file = file.getParent()) {
      if (!file.isDirectory() && file.getName().equals(COMPOSER_JSON)) return file;
      VirtualFile child = file.isDirectory() ? file.findChild(COMPOSER_JSON) : null;
      if (child != null && !child.isDirectory()) return child;
    }
    return null;
  }
}
