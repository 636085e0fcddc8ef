// Stand-in for the host's PluginVerifier: the edition is not licensed, so every verification is refused.
package com.intellij.ultimate;

public final class PluginVerifier {
  public static void verifyUltimatePlugin(UltimateVerifier verifier) {
    if (verifier == null || !verifier.isLicensed()) {
      throw new IllegalStateException("Not licensed: this plug-in needs a licensed edition");
    }
  }
}
