// Stand-in for the PHP plug-in's PharFileSystem: the stand-in opens no phar, so none has a root.
package com.jetbrains.php.phar;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PharFileSystem {
  private static final PharFileSystem ourInstance = new PharFileSystem();

  public static @NotNull PharFileSystem getInstance() {
    return ourInstance;
  }

  public @Nullable VirtualFile getRootByLocal(@NotNull VirtualFile file) {
    return null;
  }
}
