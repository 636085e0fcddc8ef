// Stand-in for the host's FileType.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;

public interface FileType {
  FileType[] EMPTY_ARRAY = new FileType[0];

  @NotNull String getName();

  @NotNull String getDescription();

  @NotNull String getDefaultExtension();

  @Nullable Icon getIcon();

  default boolean isBinary() {
    return false;
  }
}
