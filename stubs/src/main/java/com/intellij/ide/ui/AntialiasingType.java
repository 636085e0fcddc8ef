// Stand-in for the host's AntialiasingType: no antialiasing setting is made, so the AWT default applies.
package com.intellij.ide.ui;

import java.awt.RenderingHints;

public final class AntialiasingType {
  private AntialiasingType() {
  }

  public static Object getKeyForCurrentScope(boolean inEditor) {
    return RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
  }
}
