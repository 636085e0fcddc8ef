/*
 * Static access to the Phing messages, looked up by key and formatted with MessageFormat.
 */
package com.jetbrains.php.phing;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the Phing support, from messages/PhingBundle.properties.
 */
public final class PhingBundle {
  @NonNls private static final String BUNDLE = "messages.PhingBundle";

  private PhingBundle() {
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    // A missing key makes ResourceBundle throw; placeholders such as {0} are filled from params in
    // order.
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
