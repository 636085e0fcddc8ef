// Stand-in for the host's PhpInfo: what an interpreter reported about itself.
package com.jetbrains.php.config.phpInfo;

public class PhpInfo {
  private final String myVersion;

  public PhpInfo(String version) {
    myVersion = version;
  }

  public String getVersion() {
    return myVersion;
  }
}
