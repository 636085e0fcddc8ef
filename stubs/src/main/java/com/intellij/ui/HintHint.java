// Stand-in for the host's HintHint: how a hint is shown.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

public class HintHint {
  private final Component myOriginalComponent;
  private final Point myOriginalPoint;
  private boolean myShowImmediately;

  public HintHint(Object editor, Point point) {
    this(null, point);
  }

  public HintHint(Component component, Point point) {
    myOriginalComponent = component;
    myOriginalPoint = point;
  }

  public HintHint setShowImmediately(boolean showImmediately) {
    myShowImmediately = showImmediately;
    return this;
  }

  /**
   * The colour is dropped here; the platform's HintHint keeps it.
   */
  public HintHint setTextBg(Color color) {
    return this;
  }

  public HintHint setBorderColor(Color color) {
    return this;
  }
}
