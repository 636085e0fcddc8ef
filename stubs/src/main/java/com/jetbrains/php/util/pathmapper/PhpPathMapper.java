// Stand-in for the host's PhpPathMapper: maps server paths to local files; with no mappings set, a path maps to itself.
package com.jetbrains.php.util.pathmapper;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpPathMapper {
  public @Nullable VirtualFile getLocalFile(@NotNull String remotePath) {
    return LocalFileSystem.getInstance().findFileByPath(remotePath);
  }

  public @Nullable String getRemoteFilePath(@NotNull VirtualFile file) {
    return file.getPath();
  }
}
