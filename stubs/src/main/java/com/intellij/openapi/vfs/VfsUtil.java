// Stand-in for the host's VfsUtil.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VfsUtil {
  /** Only local files are virtual files here; a resource inside a jar has none. */
  public static @Nullable VirtualFile findFileByURL(@Nullable URL url) {
    if (url == null || !"file".equals(url.getProtocol())) return null;
    try {
      return LocalFileSystem.getInstance().findFileByIoFile(new File(url.toURI()));
    }
    catch (URISyntaxException e) {
      return null;
    }
  }

  public static @Nullable VirtualFile findRelativeFile(@Nullable VirtualFile base, String @NotNull ... path) {
    VirtualFile file = base;
    for (String name : path) {
      if (file == null) return null;
      file = name.equals("..") ? file.getParent() : file.findChild(name);
    }
    return file;
  }

  public static void saveText(@NotNull VirtualFile file, @NotNull String text) throws IOException {
    file.setBinaryContent(text.getBytes(StandardCharsets.UTF_8));
  }

  /** The folder at the relative path under the parent, each missing folder on the way made; a file in the way fails. */
  public static @NotNull VirtualFile createDirectoryIfMissing(@NotNull VirtualFile parent, @NotNull String relativePath) throws IOException {
    for (String name : relativePath.split("/")) {
      VirtualFile child = parent.findChild(name);
      parent = child != null && child.isDirectory() ? child : parent.createChildDirectory(null, name);
    }
    return parent;
  }

  public static VirtualFile createDirectories(@NotNull String directoryPath) throws IOException {
    java.nio.file.Files.createDirectories(java.nio.file.Path.of(directoryPath));
    return LocalFileSystem.getInstance().findFileByPath(directoryPath);
  }

  /**
   * refreshIfNeeded is ignored; the platform may refresh to find a file it has not seen.
   */
  public static @Nullable VirtualFile findFileByIoFile(@NotNull java.io.File file, boolean refreshIfNeeded) {
    return LocalFileSystem.getInstance().findFileByIoFile(file);
  }

  public static @Nullable VirtualFile findFile(@NotNull java.nio.file.Path path, boolean refreshIfNeeded) {
    return LocalFileSystem.getInstance().findFileByPath(path.toString());
  }

  /** The stand-in's local files read the disk each time, so there is nothing to refresh. */
  public static void markDirtyAndRefresh(boolean async, boolean recursive, boolean reloadChildren, VirtualFile... files) {
  }
}
