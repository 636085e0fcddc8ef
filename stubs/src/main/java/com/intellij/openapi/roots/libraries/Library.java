// Stand-in for the host's Library.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public interface Library {
  VirtualFile @NotNull [] getFiles(@NotNull OrderRootType rootType);
}
