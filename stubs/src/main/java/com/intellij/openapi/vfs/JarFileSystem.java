// Stand-in for the host's JarFileSystem: the stand-in opens no archive, so no archive has a root.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JarFileSystem {
  private static final JarFileSystem ourInstance = new JarFileSystem();

  public static @NotNull JarFileSystem getInstance() {
    return ourInstance;
  }

  /**
   * Always null here; the platform returns the root of a local jar archive.
   */
  public @Nullable VirtualFile getJarRootForLocalFile(@NotNull VirtualFile file) {
    return null;
  }
}
