// Stand-in for the host's FileTypeManager: file types by their longest registered extension ("x.blade.php" before "php").
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileTypeManager {
  private static final FileTypeManager ourInstance = new FileTypeManager();
  private final Map<String, FileType> myByExtension = new ConcurrentHashMap<>();

  public static @NotNull FileTypeManager getInstance() {
    return ourInstance;
  }

  public void associateExtension(@NotNull FileType type, @NotNull String extension) {
    myByExtension.put(extension, type);
  }

  public @NotNull java.util.List<FileNameMatcher> getAssociations(@NotNull FileType type) {
    java.util.List<FileNameMatcher> result = new java.util.ArrayList<>();
    myByExtension.forEach((extension, t) -> {
      if (t == type) result.add(new ExtensionFileNameMatcher(extension));
    });
    return result;
  }

  /**
   * Only extensions count here; IntelliJ also matches registered exact names and wildcard
   * patterns.
   */
  public @NotNull FileType getFileTypeByFileName(@NotNull String fileName) {
    for (int dot = fileName.indexOf('.'); dot >= 0; dot = fileName.indexOf('.', dot + 1)) {
      FileType type = myByExtension.get(fileName.substring(dot + 1));
      if (type != null) return type;
    }
    return UnknownFileType.INSTANCE;
  }

  public boolean isFileOfType(@NotNull com.intellij.openapi.vfs.VirtualFile file, @NotNull FileType type) {
    return getFileTypeByFileName(file.getName()) == type;
  }
}
