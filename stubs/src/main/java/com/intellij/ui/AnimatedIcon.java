// Stand-in for the host's AnimatedIcon: a blank icon, the host's images are not here.
package com.intellij.ui;

import javax.swing.ImageIcon;

public class AnimatedIcon extends ImageIcon {
  public static class Default extends AnimatedIcon {
    public static final AnimatedIcon INSTANCE = new Default();
  }
}
