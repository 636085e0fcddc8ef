// Stand-in for the host's FileTypeManager: file types by extension, as registered.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileTypeManager {
  private static final FileTypeManager ourInstance = new FileTypeManager();
  public static final FileType UNKNOWN = new FileType() {
    @Override public @NotNull String getName() { return "UNKNOWN"; }
    @Override public @NotNull String getDescription() { return "Unknown"; }
    @Override public @NotNull String getDefaultExtension() { return ""; }
    @Override public Icon getIcon() { return null; }
  };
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

  public @NotNull FileType getFileTypeByFileName(@NotNull String fileName) {
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? UNKNOWN : myByExtension.getOrDefault(fileName.substring(dot + 1), UNKNOWN);
  }

  public boolean isFileOfType(@NotNull com.intellij.openapi.vfs.VirtualFile file, @NotNull FileType type) {
    return getFileTypeByFileName(file.getName()) == type;
  }
}
