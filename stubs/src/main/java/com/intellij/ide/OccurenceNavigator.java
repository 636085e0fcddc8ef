// Stand-in for the host's OccurenceNavigator.
package com.intellij.ide;

public interface OccurenceNavigator {
  final class OccurenceInfo {
    private final int myIndex;
    private final int myTotal;

    public OccurenceInfo(int index, int total) {
      myIndex = index;
      myTotal = total;
    }
  }

  String getNextOccurenceActionName();

  String getPreviousOccurenceActionName();
}
