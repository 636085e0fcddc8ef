// Stand-in for the host's FontPreferences: no font is chosen, so the AWT's monospaced font at its default size.
package com.intellij.openapi.editor.colors;

import java.awt.Font;

public class FontPreferences {
  public String getFontFamily() {
    return Font.MONOSPACED;
  }

  public float getSize2D(String fontFamily) {
    return Font.decode(fontFamily).getSize2D();
  }

  public String getRegularSubFamily() {
    return null;
  }

  public String getBoldSubFamily() {
    return null;
  }
}
