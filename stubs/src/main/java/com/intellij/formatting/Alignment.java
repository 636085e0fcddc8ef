// Stand-in for the host's Alignment.
package com.intellij.formatting;

public abstract class Alignment {
  public static Alignment createAlignment() {
    return new Alignment() {
    };
  }
}
