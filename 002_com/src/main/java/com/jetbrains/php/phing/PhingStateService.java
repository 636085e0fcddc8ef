package com.jetbrains.php.phing;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's Phing settings: the path to the phing executable and the build files added to the
 * project.
 */
public class PhingStateService {
  /**
   * A CopyOnWriteArrayList lets getBuildFile iterate without the lock while the synchronized
   * addBuildFile appends. A reader walks a snapshot, so it never sees a half-added entry.
   */
  private final List<PhingBuildFile> myBuildFiles = new CopyOnWriteArrayList<PhingBuildFile>();
  /**
   * Volatile, so a path set on one thread is seen by readers on other threads without locking.
   */
  private volatile String myPhingPath;

  public static PhingStateService getInstance(@NotNull Project project) {
    return project.getService(PhingStateService.class);
  }

  @Nullable
  public String getPhingPath() {
    return myPhingPath;
  }

  public void setPhingPath(@Nullable String phingPath) {
    myPhingPath = phingPath;
  }

  /**
   * Null when the file was not added.
   */
  @Nullable
  public PhingBuildFile getBuildFile(@NotNull VirtualFile file) {
    for (PhingBuildFile buildFile : myBuildFiles) {
      if (file.equals(buildFile.getFile())) {
        return buildFile;
      }
    }
    return null;
  }

  /**
   * Adding a file twice gives the build file added first.
   */
  @NotNull
  public synchronized PhingBuildFile addBuildFile(@NotNull VirtualFile file) {
    // The lookup and the append run under one lock. Two concurrent adds of the same file therefore
    // cannot both append.
    PhingBuildFile buildFile = getBuildFile(file);
    if (buildFile == null) {
      buildFile = new PhingBuildFile(file);
      myBuildFiles.add(buildFile);
    }
    return buildFile;
  }
}
