// Stand-in for the host's PhpRunUtil.
package com.jetbrains.php.run;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public final class PhpRunUtil {
  public static boolean isValidDirectoryPath(@Nullable String path) {
    return path != null && !path.isEmpty() && new java.io.File(path).isDirectory();
  }

  public static boolean isValidFilePath(@Nullable String path) {
    return path != null && !path.isEmpty() && new java.io.File(path).isFile();
  }

  public static @Nullable VirtualFile findDirectory(@Nullable String path) {
    if (path == null || path.isBlank()) return null;
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path);
    return file != null && file.isDirectory() ? file : null;
  }

  public static @Nullable com.intellij.psi.PsiFile findPsiFile(@org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project,
                                                             @Nullable String path) {
    if (path == null || path.isBlank()) return null;
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path);
    return file != null && !file.isDirectory() ? com.intellij.psi.PsiManager.getInstance(project).findFile(file) : null;
  }

  /** A configuration's name is generated while it is empty or still the name its settings suggest. */
  public static boolean isGeneratedName(@org.jetbrains.annotations.NotNull com.intellij.execution.configurations.LocatableConfiguration configuration) {
    String name = configuration.getName();
    return name == null || name.isEmpty() || name.equals(configuration.suggestedName());
  }

  public static @Nullable VirtualFile findFile(@Nullable String path) {
    if (path == null || path.isBlank()) return null;
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path);
    return file != null && !file.isDirectory() ? file : null;
  }
}
