// Stand-in for the host's FileType: a kind of file.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import org.jetbrains.annotations.Nullable;

public interface FileType {
  @NotNull String getName();

  default @NotNull String getDescription() {
    return getName();
  }

  default @NotNull String getDefaultExtension() {
    return "";
  }

  default Icon getIcon() {
    return null;
  }

  default boolean isBinary() {
    return false;
  }
}
