/*
 * Immutable name and value pair for one command-line property; neither part is checked or escaped
 * here.
 */
package com.jetbrains.php.phing;

import org.jetbrains.annotations.NotNull;

/**
 * A property given on phing's command line as -Dname=value.
 */
public class PhingBuildFileProperty {
  /**
   * Both fields are final, so changing a property needs a new instance.
   */
  private final String myName;
  private final String myValue;

  public PhingBuildFileProperty(@NotNull String name, @NotNull String value) {
    myName = name;
    myValue = value;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public String getValue() {
    return myValue;
  }
}
