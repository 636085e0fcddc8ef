// Stand-in for the host's PositionTracker: where a balloon or hint points, recomputed as its component moves.
package com.intellij.util.ui;

import com.intellij.ui.awt.RelativePoint;

import java.awt.Component;

public abstract class PositionTracker<T> {
  private final Component myComponent;

  protected PositionTracker(Component component) {
    myComponent = component;
  }

  public final Component getComponent() {
    return myComponent;
  }

  public abstract RelativePoint recalculateLocation(T object);

  /** A tracker of a point that does not move. */
  public static final class Static<T> extends PositionTracker<T> {
    private final RelativePoint myPoint;

    public Static(RelativePoint point) {
      super(point.getComponent());
      myPoint = point;
    }

    @Override
    public RelativePoint recalculateLocation(T object) {
      return myPoint;
    }
  }
}
