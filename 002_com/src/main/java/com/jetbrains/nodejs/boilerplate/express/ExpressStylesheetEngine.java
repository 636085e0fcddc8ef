package com.jetbrains.nodejs.boilerplate.express;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stylesheet engines of express-generator, with the value its --css option takes; plain CSS needs
 * no option.
 */
public enum ExpressStylesheetEngine {
  /**
   * Plain CSS has a null option value, so no --css option is passed for it.
   */
  PLAIN_CSS("Plain CSS", null),
  STYLUS("Stylus", "stylus"),
  LESS("Less", "less"),
  COMPASS("Compass", "compass"),
  SASS("Sass", "sass");

  private final String myDisplayName;
  private final String myOptionValue;

  ExpressStylesheetEngine(@NotNull String displayName, @Nullable String optionValue) {
    myDisplayName = displayName;
    myOptionValue = optionValue;
  }

  @Nullable
  public String getOptionValue() {
    return myOptionValue;
  }

  @Override
  public String toString() {
    return myDisplayName;
  }
}
