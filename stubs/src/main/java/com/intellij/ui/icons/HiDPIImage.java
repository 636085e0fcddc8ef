// Stand-in for the host's HiDPIImage: a scaled image over its raster.
package com.intellij.ui.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class HiDPIImage extends BufferedImage {
  private final Image myDelegate;

  public HiDPIImage(Image delegate, int width, int height, int type) {
    super(width, height, type);
    myDelegate = delegate;
  }

  public Image getDelegate() {
    return myDelegate;
  }
}
