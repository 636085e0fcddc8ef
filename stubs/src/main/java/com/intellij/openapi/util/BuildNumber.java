// Stand-in for the host's BuildNumber.
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String myText;

  public BuildNumber(String text) {
    myText = text;
  }

  public String asString() {
    return myText;
  }
}
