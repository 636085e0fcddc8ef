// Stand-in for the host's Cancellation: nothing here cancels a running section.
package com.intellij.openapi.progress;

import com.intellij.openapi.application.AccessToken;

public final class Cancellation {
  public static AccessToken withNonCancelableSection() {
    return new AccessToken();
  }
}
