// Stand-in for the host's CodeInsightBundle: the platform's own texts are not here, so a key stands for itself.
package com.intellij.codeInsight;

public final class CodeInsightBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
