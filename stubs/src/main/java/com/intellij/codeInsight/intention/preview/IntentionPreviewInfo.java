// Stand-in for the host's IntentionPreviewInfo: what an intention's preview shows.
package com.intellij.codeInsight.intention.preview;

public interface IntentionPreviewInfo {
  IntentionPreviewInfo EMPTY = new IntentionPreviewInfo() {};
}
