package com.jetbrains.nodejs.util.ui;

/**
 * Text shown for an empty combo box; asked each time the box is painted.
 */
public interface WithDisplayName {
  /**
   * Read on each paint, so the returned text may change over time.
   */
  String getDisplayName();
}
