// Stand-in for the host's PhpInfo: what an interpreter reported about itself.
package com.jetbrains.php.config.phpInfo;

public class PhpInfo {
  private final String myVersion;

  public PhpInfo(String version) {
    myVersion = version;
  }

  /** "8.2.10" gives "8.2". */
  public String getShortVersion() {
    String[] parts = myVersion.split("\\.");
    return parts.length < 2 ? myVersion : parts[0] + "." + parts[1];
  }
}
