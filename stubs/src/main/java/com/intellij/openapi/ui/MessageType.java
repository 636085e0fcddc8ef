// Stand-in for the host's MessageType.
package com.intellij.openapi.ui;

public final class MessageType {
  public static final MessageType ERROR = new MessageType("error");
  public static final MessageType INFO = new MessageType("info");
  public static final MessageType WARNING = new MessageType("warning");

  private final String myName;

  private MessageType(String name) {
    myName = name;
  }

  @Override
  public String toString() {
    return myName;
  }
}
