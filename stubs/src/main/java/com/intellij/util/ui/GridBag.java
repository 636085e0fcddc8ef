// Stand-in for the host's GridBag: GridBagConstraints that step through rows with default anchor, fill and weight.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;

  public GridBag setDefaultAnchor(int anchor) {
    defaultAnchor = anchor;
    return this;
  }

  public GridBag setDefaultFill(int fill) {
    defaultFill = fill;
    return this;
  }

  public GridBag setDefaultWeightX(double weight) {
    defaultWeightX = weight;
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    gridwidth = 1;
    weighty = 0;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = defaultWeightX;
    insets = new Insets(0, 0, 0, 0);
    return this;
  }

  /**
   * Only steps the column; unlike the platform's next(), it does not reset the previous cell's
   * anchor, fill, weights and insets to the defaults.
   */
  public GridBag next() {
    gridx++;
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag weighty(double weight) {
    weighty = weight;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new Insets(top, insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag insetBottom(int bottom) {
    insets = new Insets(insets.top, insets.left, bottom, insets.right);
    return this;
  }
}
