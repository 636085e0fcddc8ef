// Stand-in for the host's GroupDescriptor: the id and priority of a usage group.
package com.intellij.internal.statistic.beans;

import org.jetbrains.annotations.NotNull;

public final class GroupDescriptor {
  public static final double DEFAULT_PRIORITY = 0;

  private final String myId;

  /**
   * The priority is dropped here; the host's class keeps it.
   */
  private GroupDescriptor(String id, double priority) {
    myId = id;
  }

  public static @NotNull GroupDescriptor create(@NotNull String id) {
    return create(id, DEFAULT_PRIORITY);
  }

  public static GroupDescriptor create(String id, double priority) {
    return new GroupDescriptor(id, priority);
  }

  public String getId() {
    return myId;
  }
}
