// Stand-in for the host's message bus Topic.
package com.intellij.util.messages;

public final class Topic<L> {
  private final String myName;
  private final Class<L> myListenerClass;

  public Topic(String name, Class<L> listenerClass) {
    myName = name;
    myListenerClass = listenerClass;
  }

  public Class<L> getListenerClass() {
    return myListenerClass;
  }

  @Override
  public String toString() {
    return myName;
  }
}
