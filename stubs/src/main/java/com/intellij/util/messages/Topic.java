// Stand-in for the host's Topic: a named listener interface of the message bus.
package com.intellij.util.messages;

import org.jetbrains.annotations.NotNull;

public class Topic<L> {
  private final Class<L> myListenerClass;

  /**
   * The display name is dropped here, unlike the host's Topic, which keeps it for getDisplayName.
   */
  public Topic(@NotNull String displayName, @NotNull Class<L> listenerClass) {
    myListenerClass = listenerClass;
  }

  public Topic(@NotNull Class<L> listenerClass) {
    this(listenerClass.getSimpleName(), listenerClass);
  }

  public @NotNull Class<L> getListenerClass() {
    return myListenerClass;
  }
}
