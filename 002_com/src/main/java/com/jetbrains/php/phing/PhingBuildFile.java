package com.jetbrains.php.phing;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * A build file added to the project, with the properties passed to phing on its command line.
 */
public class PhingBuildFile {
  private final VirtualFile myFile;
  /**
   * Copy-on-write: iteration sees a snapshot and never throws ConcurrentModificationException
   * during edits.
   */
  private final List<PhingBuildFileProperty> myCommandLineProperties = new CopyOnWriteArrayList<PhingBuildFileProperty>();

  public PhingBuildFile(@NotNull VirtualFile file) {
    myFile = file;
  }

  @NotNull
  public VirtualFile getFile() {
    return myFile;
  }

  /**
   * The -D properties, in the order given; the list can be changed.
   */
  @NotNull
  public List<PhingBuildFileProperty> getCommandLineProperties() {
    // Returns the live list, not a copy, so edits change this build file.
    return myCommandLineProperties;
  }
}
