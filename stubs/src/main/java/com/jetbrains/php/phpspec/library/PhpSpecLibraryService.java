// Stand-in for the host's PhpSpecLibraryService: the PhpSpec helper library root of a project; no library roots are kept here.
package com.jetbrains.php.phpspec.library;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public final class PhpSpecLibraryService {
  private static final PhpSpecLibraryService INSTANCE = new PhpSpecLibraryService();

  public static @NotNull PhpSpecLibraryService getInstance(@NotNull Project project) {
    return INSTANCE;
  }

  public void ensureLibraryRootIsUpToDate() {
  }
}
