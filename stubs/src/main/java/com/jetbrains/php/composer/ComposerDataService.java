// Stand-in for the host's ComposerDataService: a project's composer settings and the listeners of its configs; no composer.json is configured until one is set.
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.composer.execution.ComposerExecution;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComposerDataService implements com.intellij.openapi.Disposable {
  public enum SynchronizationState {
    SYNCHRONIZE, DONT_SYNCHRONIZE
  }

  private static final Map<Project, ComposerDataService> ourInstances = new WeakHashMap<>();
  private final List<ComposerConfigListener> myListeners = new CopyOnWriteArrayList<>();
  private boolean myLoadUpdateAvailability = true;
  private String myConfigPath;
  private boolean myUpdateLibrary = true;
  private final ComposerExecution myComposerExecution = new ComposerExecution() {
  };

  public static synchronized @NotNull ComposerDataService getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new ComposerDataService());
  }

  /** The file at the configured composer.json path, if one is set and is on disk. */
  public @Nullable VirtualFile getConfigFile() {
    return myConfigPath == null ? null : LocalFileSystem.getInstance().findFileByPath(myConfigPath);
  }

  public boolean isUpdateLibrary() {
    return myUpdateLibrary;
  }

  /** The composer.json path (none to clear it) and whether its packages are added as libraries; the listeners hear what changed. */
  public void setConfigPathAndLibraryUpdateStatus(@Nullable String configPath, boolean updateLibrary) {
    String oldPath = myConfigPath;
    boolean oldStatus = myUpdateLibrary;
    myConfigPath = configPath;
    myUpdateLibrary = updateLibrary;
    boolean pathChanged = !java.util.Objects.equals(oldPath, configPath);
    for (ComposerConfigListener listener : myListeners) {
      if (pathChanged) listener.configPathChanged(oldPath, configPath, getConfigFile() != null);
      if (pathChanged || oldStatus != updateLibrary) listener.configPathOrLibraryStatusChanged(oldStatus, updateLibrary);
    }
  }

  /** The execution composer runs with: with no composer settings made, composer on its own, with no PHP interpreter named. */
  public @NotNull ComposerExecution getComposerExecution() {
    return myComposerExecution;
  }

  public boolean isLoadUpdateAvailability() {
    return myLoadUpdateAvailability;
  }

  public void setLoadUpdateAvailability(boolean loadUpdateAvailability) {
    myLoadUpdateAvailability = loadUpdateAvailability;
  }

  public void addConfigListener(@NotNull ComposerConfigListener listener) {
    myListeners.add(listener);
  }

  public void removeConfigListener(@NotNull ComposerConfigListener listener) {
    myListeners.remove(listener);
  }

  public @NotNull List<ComposerConfigListener> getConfigListeners() {
    return myListeners;
  }

  /** The settings' defaults: IDE settings follow composer.json, for every test framework. */
  public @NotNull SynchronizationState getSynchronizationState() {
    return SynchronizationState.SYNCHRONIZE;
  }

  public boolean isTestFrameworkSyncEnabled(@NotNull com.jetbrains.php.testFramework.PhpTestFrameworkType frameworkType) {
    return true;
  }

  @Override
  public void dispose() {
  }
}
