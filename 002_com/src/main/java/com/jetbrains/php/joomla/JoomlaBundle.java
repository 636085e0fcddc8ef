/*
 * Message bundle of the Joomla! support over messages.JoomlaBundle. A single private instance
 * serves the static message method, which looks up the key through DynamicBundle and formats
 * params into it.
 */
package com.jetbrains.php.joomla;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class JoomlaBundle extends DynamicBundle {
  public static final String BUNDLE = "messages.JoomlaBundle";
  private static final JoomlaBundle INSTANCE = new JoomlaBundle();

  private JoomlaBundle() {
    super(BUNDLE);
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }
}
