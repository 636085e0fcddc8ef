// Stand-in for the host's FontFamilyService: sub-families are not known, the plain AWT font of the family is used.
package com.intellij.openapi.editor.impl;

import java.awt.Font;

public final class FontFamilyService {
  private FontFamilyService() {
  }

  public static Font getFont(String family, String regularSubFamily, String boldSubFamily, int style, float size) {
    return new Font(family, style, 1).deriveFont(size);
  }
}
