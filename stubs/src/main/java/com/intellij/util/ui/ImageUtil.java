// Stand-in for the host's ImageUtil.
package com.intellij.util.ui;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

public final class ImageUtil {
  /**
   * Ignores gc, so the image gets no HiDPI scaling, unlike the platform's.
   */
  public static BufferedImage createImage(GraphicsConfiguration gc, int width, int height, int type) {
    return new BufferedImage(width, height, type);
  }
}
