// Stand-in for the host's GroupDescriptor.
package com.intellij.internal.statistic.beans;

import org.jetbrains.annotations.NotNull;

public final class GroupDescriptor {
  private final String myId;

  private GroupDescriptor(@NotNull String id) {
    myId = id;
  }

  public static @NotNull GroupDescriptor create(@NotNull String id) {
    return new GroupDescriptor(id);
  }

  public @NotNull String getId() {
    return myId;
  }
}
