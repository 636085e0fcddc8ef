// Stand-in for the host's Conditions.
package com.intellij.openapi.util;

public final class Conditions {
  public static <T> Condition<T> alwaysTrue() {
    return t -> true;
  }

  public static <T> Condition<T> alwaysFalse() {
    return t -> false;
  }
}
