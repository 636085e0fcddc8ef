// Stand-in for the host's CommonBundle: the platform's own texts are not here, so a key stands for itself.
package com.intellij;

public final class CommonBundle {
  /**
   * This stub ignores params. The platform's message formats them into the text.
   */
  public static String message(String key, Object... params) {
    return key;
  }

  public static String getCancelButtonText() {
    return "Cancel";
  }
}
