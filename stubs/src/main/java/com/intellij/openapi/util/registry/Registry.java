// Stand-in for the host's Registry: advanced settings, read from system properties of the same key.
package com.intellij.openapi.util.registry;

import org.jetbrains.annotations.NotNull;

public final class Registry {
  private Registry() {
  }

  public static boolean is(@NotNull String key) {
    return Boolean.parseBoolean(System.getProperty(key));
  }

  /** The key's value, or the default when unset. */
  public static boolean is(@NotNull String key, boolean defaultValue) {
    return Boolean.parseBoolean(System.getProperty(key, String.valueOf(defaultValue)));
  }

  public static @NotNull String stringValue(@NotNull String key) {
    return System.getProperty(key, "");
  }

  /** The key's value, or the default when unset or outside [min, max]. */
  public static int intValue(@NotNull String key, int defaultValue, int minValue, int maxValue) {
    int value = Integer.getInteger(key, defaultValue);
    return value < minValue || value > maxValue ? defaultValue : value;
  }

  public static @NotNull RegistryValue get(@NotNull String key) {
    return new RegistryValue(key);
  }
}
