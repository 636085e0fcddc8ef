// Stand-in for the host's EventId2: usage statistics are not recorded.
package com.intellij.internal.statistic.eventLog.events;

public class EventId2<T1, T2> {
  public void log(T1 value1, T2 value2) {
  }
}
