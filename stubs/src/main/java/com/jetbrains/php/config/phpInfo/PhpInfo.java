// Stand-in for the host's PhpInfo: what an interpreter told of itself.
package com.jetbrains.php.config.phpInfo;

import org.jetbrains.annotations.NotNull;

public class PhpInfo {
  private final String myVersion;

  public PhpInfo(@NotNull String version) {
    myVersion = version;
  }

  public @NotNull String getVersion() {
    return myVersion;
  }

  /** "8.2.10" gives "8.2". */
  public @NotNull String getShortVersion() {
    String[] parts = myVersion.split("\\.");
    return parts.length < 2 ? myVersion : parts[0] + "." + parts[1];
  }
}
