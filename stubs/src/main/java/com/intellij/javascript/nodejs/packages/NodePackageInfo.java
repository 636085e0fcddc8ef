// Stand-in for the host's NodePackageInfo: a package's published versions and its latest one.
package com.intellij.javascript.nodejs.packages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class NodePackageInfo {
  private final List<String> myVersions;
  private final String myLatestVersion;

  public NodePackageInfo(@NotNull String name, @NotNull List<String> versions, @Nullable String latestVersion) {
    myVersions = versions;
    myLatestVersion = latestVersion;
  }

  public @NotNull List<String> getVersions() {
    return myVersions;
  }

  public @Nullable String getLatestVersion() {
    return myLatestVersion;
  }
}
