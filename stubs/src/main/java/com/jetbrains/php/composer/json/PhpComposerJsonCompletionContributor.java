// Stand-in for the host's PhpComposerJsonCompletionContributor: the stand-in does not ask the package registry, so no versions are found.
package com.jetbrains.php.composer.json;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PhpComposerJsonCompletionContributor {
  public static final class PhpComposerPackageVersionsProvider {
    public static @NotNull List<String> fetchPackageVersions(@NotNull String packageName) {
      return List.of();
    }
  }
}
