// Stand-in for the host's DeploymentPathUtils: path helpers of deployment.
package com.jetbrains.plugins.webDeployment;

import org.jetbrains.annotations.NotNull;

public final class DeploymentPathUtils {
  /** The path without its last part; a path with no slash has the empty parent. */
  public static @NotNull String getParentPath(@NotNull String path) {
    int slash = path.lastIndexOf('/');
    return slash < 0 ? "" : path.substring(0, slash);
  }

  /** Two path parts joined by one slash. */
  public static @NotNull String join(@NotNull String first, @NotNull String second) {
    if (first.isEmpty()) return second;
    if (second.isEmpty()) return first;
    return first.replaceAll("/+$", "") + "/" + second.replaceAll("^/+", "");
  }

  public static @NotNull String joinWebPath(@NotNull String url, @NotNull String path) {
    return join(url, path);
  }

  public static class ErrorsAndExclusions {
  }
}
