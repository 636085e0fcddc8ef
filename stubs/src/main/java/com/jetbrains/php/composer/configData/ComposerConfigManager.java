// Stand-in for the host's ComposerConfigManager: a file's config is the nearest composer.json at or above it; the main one is the one the composer settings name.
package com.jetbrains.php.composer.configData;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComposerConfigManager {
  public static final String COMPOSER_JSON = "composer.json";

  private final Project myProject;

  private ComposerConfigManager(@NotNull Project project) {
    myProject = project;
  }

  public static @NotNull ComposerConfigManager getInstance(@NotNull Project project) {
    return new ComposerConfigManager(project);
  }

  public @Nullable VirtualFile getMainConfig() {
    return com.jetbrains.php.composer.ComposerDataService.getInstance(myProject).getConfigFile();
  }

  /** The stand-in has no index of the project's composer.json files: the main one, if any. */
  public @NotNull java.util.List<VirtualFile> getAllConfigs() {
    VirtualFile main = getMainConfig();
    return main == null ? java.util.List.of() : java.util.List.of(main);
  }

  public @Nullable VirtualFile getConfig(@Nullable com.intellij.psi.PsiElement context) {
    com.intellij.psi.PsiFile file = context == null ? null : context.getContainingFile();
    return getConfig(file == null ? null : file.getVirtualFile());
  }

  /** The path of the config of the file at [path]. */
  public @Nullable String getConfigPath(@Nullable String path) {
    VirtualFile config = path == null ? null : getConfig(com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(path));
    return config == null ? null : config.getPath();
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
