// Stand-in for the host's OccurenceNavigator.
package com.intellij.ide;

public interface OccurenceNavigator {
  final class OccurenceInfo {
    /**
     * The index and total are dropped.
     */
    public OccurenceInfo(int index, int total) {
    }
  }

  String getNextOccurenceActionName();

  String getPreviousOccurenceActionName();
}
