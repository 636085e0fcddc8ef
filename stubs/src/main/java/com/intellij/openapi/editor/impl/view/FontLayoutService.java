// Stand-in for the host's FontLayoutService: lays out glyphs with the font itself.
package com.intellij.openapi.editor.impl.view;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;

public class FontLayoutService {
  private static final FontLayoutService ourInstance = new FontLayoutService();

  public static FontLayoutService getInstance() {
    return ourInstance;
  }

  public GlyphVector layoutGlyphVector(Font font, FontRenderContext context, char[] chars, int start, int end, boolean isRtl) {
    return font.layoutGlyphVector(context, chars, start, end, isRtl ? Font.LAYOUT_RIGHT_TO_LEFT : Font.LAYOUT_LEFT_TO_RIGHT);
  }
}
