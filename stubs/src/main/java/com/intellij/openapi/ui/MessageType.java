// Stand-in for the host's MessageType: the kind of a balloon message with its icon and colour.
package com.intellij.openapi.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.Color;

public final class MessageType {
  public static final MessageType ERROR = new MessageType(new Color(0xFFCCCC));
  public static final MessageType INFO = new MessageType(new Color(0xBAEEBA));
  public static final MessageType WARNING = new MessageType(new Color(0xF9F78E));

  private final Icon myIcon = new ImageIcon();
  private final Color myPopupBackground;

  private MessageType(Color popupBackground) {
    myPopupBackground = popupBackground;
  }

  public Icon getDefaultIcon() {
    return myIcon;
  }

  public Color getPopupBackground() {
    return myPopupBackground;
  }
}
