// Stand-in for the host's UltimateVerifier: the token a licensed edition hands to its plug-ins; the stand-in is no licensed edition.
package com.intellij.ultimate;

public final class UltimateVerifier {
  public boolean isLicensed() {
    return false;
  }
}
