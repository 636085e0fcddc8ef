// Stand-in for the host's UltimateVerifier: the token a licensed edition hands to its plug-ins; the stand-in is no licensed edition.
package com.intellij.ultimate;

public final class UltimateVerifier {
  public static UltimateVerifier getInstance() {
    return new UltimateVerifier();
  }

  public boolean isLicensed() {
    return false;
  }
}
