// Stand-in for the host's RootType: a kind of scratch root.
package com.intellij.ide.scratch;

public abstract class RootType {
  private final String myId;

  protected RootType(String id) {
    myId = id;
  }

  public String getId() {
    return myId;
  }
}
