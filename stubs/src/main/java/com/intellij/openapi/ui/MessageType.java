// Stand-in for the host's MessageType: the kinds of balloon messages.
package com.intellij.openapi.ui;

public final class MessageType {
  public static final MessageType ERROR = new MessageType();
  public static final MessageType INFO = new MessageType();
  public static final MessageType WARNING = new MessageType();
}
