// Stand-in for the host's VfsUtil.
package com.intellij.openapi.vfs;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class VfsUtil {
  public static VirtualFile createDirectories(@NotNull String directoryPath) throws IOException {
    Files.createDirectories(Path.of(directoryPath));
    return LocalFileSystem.getInstance().findFileByPath(directoryPath);
  }
}
