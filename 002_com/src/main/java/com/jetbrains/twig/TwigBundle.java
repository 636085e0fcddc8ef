/*
 * Serves the Twig messages: one private instance loads the messages.TwigBundle resource bundle,
 * and message fetches a key's text with its parameters filled in.
 */
package com.jetbrains.twig;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class TwigBundle extends DynamicBundle {
  public static final String BUNDLE = "messages.TwigBundle";
  private static final TwigBundle INSTANCE = new TwigBundle();

  private TwigBundle() {
    super(BUNDLE);
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
