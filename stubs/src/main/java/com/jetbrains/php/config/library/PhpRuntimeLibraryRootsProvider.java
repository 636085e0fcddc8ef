// Stand-in for the PHP plug-in's PhpRuntimeLibraryRootsProvider: no bundled PHP stubs in the stand-in.
package com.jetbrains.php.config.library;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

public final class PhpRuntimeLibraryRootsProvider {
  private PhpRuntimeLibraryRootsProvider() {
  }

  public static @NotNull Collection<VirtualFile> getLibraryRootsBeforeFiltering(@NotNull Project project) {
    return List.of();
  }
}
