// Stand-in for the host's FileTypeRegistry: archives by extension, other files as the FileTypeManager types them.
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
    return !file.isDirectory() && file.getName().matches(".*\\.(zip|jar)") ? ArchiveFileType.INSTANCE : FileTypeManager.getInstance().getFileTypeByFileName(file.getName());
  }
}
