// Stand-in for the host's GlobalSearchScopesCore.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public final class GlobalSearchScopesCore {
  /** The files under [directory] with its subdirectories, as the one caller asks. */
  public static @NotNull GlobalSearchScope directoryScope(@NotNull Project project, @NotNull VirtualFile directory, boolean withSubdirectories) {
    // Ignores withSubdirectories in this stub; IntelliJ's honors it.
    return new GlobalSearchScope(directory);
  }
}
