// Stand-in for the host's PhpPathMapper: local to remote paths by the server's mappings, longest local root first; with none, paths stay as they are.
package com.jetbrains.php.util.pathmapper;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.config.servers.PhpServer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpPathMapper {
  private final PathMappingSettings myMappings;

  private PhpPathMapper(@NotNull PathMappingSettings mappings) {
    myMappings = mappings;
  }

  /** A mapper with no mappings: paths are taken as they are. */
  public static @NotNull PhpPathMapper create() {
    return new PhpPathMapper(new PathMappingSettings());
  }

  public static @NotNull PhpPathMapper create(@NotNull PhpServer server) {
    return new PhpPathMapper(server.getMappings());
  }

  public @Nullable String getRemoteFilePath(@NotNull VirtualFile file) {
    String path = file.getPath();
    if (myMappings.isEmpty()) return path;
    PathMappingSettings.PathMapping best = null;
    for (PathMappingSettings.PathMapping mapping : myMappings.getPathMappings()) {
      String local = mapping.getLocalRoot();
      if ((path.equals(local) || path.startsWith(local + "/")) && (best == null || local.length() > best.getLocalRoot().length())) {
        best = mapping;
      }
    }
    return best == null ? null : best.getRemoteRoot() + path.substring(best.getLocalRoot().length());
  }

  /** The local file of a server path, by the mapping with the longest remote root. */
  public @Nullable VirtualFile getLocalFile(@NotNull String remotePath) {
    if (myMappings.isEmpty()) return LocalFileSystem.getInstance().findFileByPath(remotePath);
    PathMappingSettings.PathMapping best = null;
    for (PathMappingSettings.PathMapping mapping : myMappings.getPathMappings()) {
      String remote = mapping.getRemoteRoot();
      if ((remotePath.equals(remote) || remotePath.startsWith(remote + "/")) && (best == null || remote.length() > best.getRemoteRoot().length())) {
        best = mapping;
      }
    }
    return best == null ? null : LocalFileSystem.getInstance().findFileByPath(best.getLocalRoot() + remotePath.substring(best.getRemoteRoot().length()));
  }
}
