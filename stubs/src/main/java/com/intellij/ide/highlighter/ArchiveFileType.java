// Stand-in for the host's ArchiveFileType: zip and jar archives.
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public final class ArchiveFileType implements FileType {
  public static final ArchiveFileType INSTANCE = new ArchiveFileType();

  @Override
  public @NotNull String getName() {
    return "ARCHIVE";
  }
}
