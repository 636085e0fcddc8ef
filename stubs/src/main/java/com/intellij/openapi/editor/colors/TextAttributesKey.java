// Stand-in for the host's TextAttributesKey: a named key of text attributes.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextAttributesKey {
  private final String externalName;
  private final TextAttributesKey fallbackAttributeKey;

  private static final java.util.Map<String, TextAttributesKey> ourRegistry = new java.util.concurrent.ConcurrentHashMap<>();

  private TextAttributesKey(@NotNull String externalName, @Nullable TextAttributesKey fallbackAttributeKey) {
    this.externalName = externalName;
    this.fallbackAttributeKey = fallbackAttributeKey;
    // The registry keeps the first key made under a name.
    ourRegistry.putIfAbsent(externalName, this);
  }

  /** Every key created so far. */
  public static @NotNull java.util.List<TextAttributesKey> getAllKeys() {
    return new java.util.ArrayList<>(ourRegistry.values());
  }

  /**
   * Makes a new key on each call, while the platform returns the key already registered under the
   * name.
   */
  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return new TextAttributesKey(externalName, null);
  }

  public static @NotNull TextAttributesKey createTextAttributesKey(@NotNull String externalName, @Nullable TextAttributesKey fallbackAttributeKey) {
    return new TextAttributesKey(externalName, fallbackAttributeKey);
  }

  public String getExternalName() {
    return externalName;
  }

  public @Nullable TextAttributesKey getFallbackAttributeKey() {
    return fallbackAttributeKey;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextAttributesKey && ((TextAttributesKey)o).externalName.equals(externalName);
  }

  @Override
  public int hashCode() {
    return externalName.hashCode();
  }

  @Override
  public String toString() {
    return externalName;
  }
}
