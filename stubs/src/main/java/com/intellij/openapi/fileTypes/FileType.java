// Stand-in for the host's FileType.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import javax.swing.Icon;

public interface FileType {
  @NotNull String getName();

  default @NotNull String getDefaultExtension() {
    return "";
  }


  /** No icon set is loaded in the stand-in host. */
  default @Nullable Icon getIcon() {
    return null;
  }
}
