/*
 * Looks up Rector's localized messages by key in the messages.RectorBundle resources, formatting
 * them with the given parameters.
 */
package com.jetbrains.php.rector;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class RectorBundle {
  /**
   * Named in the PropertyKey annotation, so keys passed to message can be checked against this
   * bundle.
   */
  @NonNls
  public static final String BUNDLE = "messages.RectorBundle";
  private static final DynamicBundle INSTANCE = new DynamicBundle(RectorBundle.class, BUNDLE);

  private RectorBundle() {
  }

  public static @NotNull @Nls String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
