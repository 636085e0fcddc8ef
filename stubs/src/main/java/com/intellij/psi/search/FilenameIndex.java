// Stand-in for the host's FilenameIndex: nothing is indexed in the stand-in, so no file is found by name.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

public final class FilenameIndex {
  public static @NotNull Collection<VirtualFile> getVirtualFilesByName(@NotNull String name, @NotNull GlobalSearchScope scope) {
    return List.of();
  }
}
