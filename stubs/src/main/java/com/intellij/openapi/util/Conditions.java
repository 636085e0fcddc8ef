// Stand-in for the host's Conditions.
package com.intellij.openapi.util;

public final class Conditions {
  public static <T> Condition<T> alwaysTrue() {
    return t -> true;
  }

  @SafeVarargs
  public static <T> Condition<T> or(Condition<? super T>... conditions) {
    return t -> {
      for (Condition<? super T> condition : conditions) {
        if (condition.value(t)) return true;
      }
      return false;
    };
  }
}
