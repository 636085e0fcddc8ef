// Stand-in for the host's FileTypeRegistry: only archives are registered in the stand-in, by extension.
package com.intellij.openapi.fileTypes;

import com.intellij.ide.highlighter.ArchiveFileType;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class FileTypeRegistry {
  private static final FileTypeRegistry ourInstance = new FileTypeRegistry();

  public static @NotNull FileTypeRegistry getInstance() {
    return ourInstance;
  }

  public @NotNull FileType getFileTypeByFile(@NotNull VirtualFile file) {
    return !file.isDirectory() && file.getName().matches(".*\\.(zip|jar)") ? ArchiveFileType.INSTANCE : UnknownFileType.INSTANCE;
  }
}
