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

    public int getOccurenceNumber() {
      return myIndex;
    }

    public int getOccurencesCount() {
      return myTotal;
    }
  }

  String getNextOccurenceActionName();

  String getPreviousOccurenceActionName();
}
