/*
 * Looks up Drupal support messages in the messages.DrupalBundle resource bundle through one shared
 * instance; message fills the keyed text with the given parameters.
 */
package com.jetbrains.php.drupal;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class DrupalBundle extends DynamicBundle {
  public static final String BUNDLE = "messages.DrupalBundle";
  private static final DrupalBundle INSTANCE = new DrupalBundle();

  private DrupalBundle() {
    super(BUNDLE);
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
