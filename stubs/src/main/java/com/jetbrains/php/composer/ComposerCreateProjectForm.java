// Stand-in for the host's ComposerCreateProjectForm: the versions of a package come from the package registry, which is not queried here.
package com.jetbrains.php.composer;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ComposerCreateProjectForm {
  public static @NotNull List<String> getPackageVersions(@NotNull String packageName) {
    return List.of();
  }
}
