// Stand-in for the host's MessageType.
package com.intellij.openapi.ui;

public final class MessageType {
  public static final MessageType ERROR = new MessageType("error");
  public static final MessageType INFO = new MessageType("info");
  public static final MessageType WARNING = new MessageType("warning");

  private final String myName;
  private final javax.swing.Icon myIcon = new javax.swing.ImageIcon();

  /**
   * The same empty icon for every type, unlike the platform's per-type icons.
   */
  public javax.swing.Icon getDefaultIcon() {
    return myIcon;
  }

  public java.awt.Color getPopupBackground() {
    return this == ERROR ? new java.awt.Color(0xFFCCCC) : this == WARNING ? new java.awt.Color(0xF9F78E) : new java.awt.Color(0xBAEEBA);
  }


  private MessageType(String name) {
    myName = name;
  }

  @Override
  public String toString() {
    return myName;
  }
}
