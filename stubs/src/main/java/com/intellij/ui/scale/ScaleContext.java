// Stand-in for the host's ScaleContext: the stand-in does not scale.
package com.intellij.ui.scale;

import java.awt.Component;

public final class ScaleContext {
  private ScaleContext() {
  }

  public static ScaleContext create() {
    return new ScaleContext();
  }

  public static ScaleContext create(Component component) {
    return new ScaleContext();
  }
}
