// Stand-in for the host's ComposerConfigManager: a file's config is the nearest composer.json at or above it; the main one is the one the composer settings name, the sub-project ones are as set.
package com.jetbrains.php.composer.configData;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.composer.ComposerDataService;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ComposerConfigManager {
  public static final String COMPOSER_JSON = "composer.json";

  private static final Map<Project, ComposerConfigManager> ourInstances = new WeakHashMap<>();
  private final Project myProject;
  private List<VirtualFile> mySubProjectConfigs = List.of();

  private ComposerConfigManager(Project project) {
    myProject = project;
  }

  public static synchronized @NotNull ComposerConfigManager getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, ComposerConfigManager::new);
  }

  /** The project's composer.json, as the composer settings name it. */
  public @Nullable VirtualFile getMainConfig() {
    return ComposerDataService.getInstance(myProject).getConfigFile();
  }

  public @NotNull List<VirtualFile> getSubProjectConfigs() {
    return mySubProjectConfigs;
  }

  public void setSubProjectConfigs(@NotNull List<VirtualFile> configs) {
    mySubProjectConfigs = List.copyOf(configs);
  }

  /** The main config, if any, and the sub-project configs. */
  public @NotNull List<VirtualFile> getAllConfigs() {
    List<VirtualFile> all = new ArrayList<>();
    VirtualFile main = getMainConfig();
    if (main != null) all.add(main);
    all.addAll(mySubProjectConfigs);
    return all;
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
