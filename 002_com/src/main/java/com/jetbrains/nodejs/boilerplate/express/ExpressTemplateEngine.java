/*
 * toString returns the display name, so anything that prints a constant shows its label, not the
 * constant's name.
 */
package com.jetbrains.nodejs.boilerplate.express;

import org.jetbrains.annotations.NotNull;

/**
 * View engines of express-generator, with the value its --view option takes.
 */
public enum ExpressTemplateEngine {
  JADE("Jade", "jade"),
  EJS("EJS", "ejs"),
  HBS("Handlebars", "hbs"),
  /**
   * Option values are not always the lower-cased label: Handlebars gives "hbs" and Hogan.js gives
   * "hjs".
   */
  HOGAN("Hogan.js", "hjs"),
  PUG("Pug", "pug"),
  TWIG("Twig", "twig"),
  VASH("Vash", "vash");

  private final String myDisplayName;
  private final String myOptionValue;

  ExpressTemplateEngine(@NotNull String displayName, @NotNull String optionValue) {
    myDisplayName = displayName;
    myOptionValue = optionValue;
  }

  @NotNull
  public String getOptionValue() {
    return myOptionValue;
  }

  @Override
  public String toString() {
    return myDisplayName;
  }
}
