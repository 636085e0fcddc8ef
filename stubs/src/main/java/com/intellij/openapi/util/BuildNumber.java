// Stand-in for the host's BuildNumber.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the text unparsed, unlike the platform's BuildNumber.
 */
public final class BuildNumber {
  private final String myText;

  public BuildNumber(@NotNull String text) {
    myText = text;
  }

  public @NotNull String asString() {
    return myText;
  }
}
