// Stand-in for the host's SourceFolder: a source or test-source root of a module.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SourceFolder {
  @Nullable VirtualFile getFile();

  boolean isTestSource();

  @NotNull String getPackagePrefix();
}
