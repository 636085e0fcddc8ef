// Stand-in for the host's LocalHistoryAction.
package com.intellij.history;

public interface LocalHistoryAction {
  void finish();
}
