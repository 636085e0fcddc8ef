// Stand-in for the host's RelativePoint: a point in a component's coordinates, or on the screen.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;
import org.jetbrains.annotations.NotNull;

public class RelativePoint {
  private final Component myComponent;
  private final Point myPoint;

  public RelativePoint(Component component, Point point) {
    myComponent = component;
    myPoint = point;
  }

  public RelativePoint(Point screenPoint) {
    this(null, screenPoint);
  }

  public Component getComponent() {
    return myComponent;
  }

  public Point getPoint() {
    return myPoint;
  }

  /** The component and point it was made with (the same here: no point is converted). */
  public Component getOriginalComponent() {
    return myComponent;
  }

  public Point getOriginalPoint() {
    return myPoint;
  }
}
