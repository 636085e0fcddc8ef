// Stand-in for the host's Library.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Library {
  @Nullable String getName();

  /** A library of the stand-in holds no roots. */
  default VirtualFile @NotNull [] getFiles(@NotNull OrderRootType rootType) {
    return new VirtualFile[0];
  }
}
