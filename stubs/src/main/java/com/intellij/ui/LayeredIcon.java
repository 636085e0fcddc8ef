// Stand-in for the host's LayeredIcon: icons painted one over another, each placed at a side of the first.
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import java.awt.Component;
import java.awt.Graphics;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] constraints;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    constraints = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int constraint) {
    icons[layer] = icon;
    constraints[layer] = constraint;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      Icon icon = icons[i];
      if (icon == null) continue;
      int dx = 0, dy = 0;
      switch (constraints[i]) {
        case SwingConstants.EAST, SwingConstants.NORTH_EAST, SwingConstants.SOUTH_EAST -> dx = getIconWidth() - icon.getIconWidth();
        case SwingConstants.CENTER, SwingConstants.NORTH, SwingConstants.SOUTH -> dx = (getIconWidth() - icon.getIconWidth()) / 2;
        default -> { }
      }
      switch (constraints[i]) {
        case SwingConstants.SOUTH, SwingConstants.SOUTH_EAST, SwingConstants.SOUTH_WEST -> dy = getIconHeight() - icon.getIconHeight();
        case SwingConstants.CENTER, SwingConstants.EAST, SwingConstants.WEST -> dy = (getIconHeight() - icon.getIconHeight()) / 2;
        default -> { }
      }
      icon.paintIcon(c, g, x + dx, y + dy);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (Icon icon : icons) if (icon != null) width = Math.max(width, icon.getIconWidth());
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) if (icon != null) height = Math.max(height, icon.getIconHeight());
    return height;
  }
}
