// Stand-in for the host's EndUserAgreement: no document is accepted; updated contents are kept.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EndUserAgreement {
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  /**
   * Always UNKNOWN here; the host reads the version that was accepted.
   */
  public static Version getAcceptedVersion(String documentName) {
    return Version.UNKNOWN;
  }

  public static void updateContent(String documentName, String content) {
    contents.put(documentName, content);
  }
}
