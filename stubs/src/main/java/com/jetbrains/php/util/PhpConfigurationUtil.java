// Stand-in for the host's PhpConfigurationUtil: downloads a URL into a folder; paths are stored as they are.
package com.jetbrains.php.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class PhpConfigurationUtil {
  public static @Nullable VirtualFile downloadFile(@NotNull Project project, @Nullable JComponent parent, @NotNull String directory,
                                                   @NotNull String url, @NotNull String name) {
    File target = new File(directory, name);
    try (InputStream in = URI.create(url).toURL().openStream()) {
      Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return LocalFileSystem.getInstance().findFileByIoFile(target);
    }
    catch (IOException | IllegalArgumentException e) {
      return null;
    }
  }

  public static @Nullable String serializePath(@Nullable String path) {
    return path;
  }

  public static @Nullable String deserializePath(@Nullable String path) {
    return path;
  }
}
