// Stand-in for the host's LocalHistory: no local history is kept in the stand-in host.
package com.intellij.history;

public class LocalHistory {
  private static final LocalHistory ourInstance = new LocalHistory();

  public static LocalHistory getInstance() {
    return ourInstance;
  }

  public LocalHistoryAction startAction(String name) {
    return () -> {
    };
  }
}
