/*
 * Looks up Symfony UI texts in the messages.SymfonyBundle resources through one private instance;
 * message formats the text for a key with the given parameters.
 */
package com.intellij.symfony;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class SymfonyBundle extends DynamicBundle {
  public static final String BUNDLE = "messages.SymfonyBundle";
  private static final SymfonyBundle INSTANCE = new SymfonyBundle();

  private SymfonyBundle() {
    super(BUNDLE);
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
