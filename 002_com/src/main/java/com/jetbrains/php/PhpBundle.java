/*
 * Looks up localized texts in the messages.PhpBundle resource bundle, either at once or deferred
 * through a supplier.
 */
package com.jetbrains.php;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.function.Supplier;

public final class PhpBundle {
  public static final @NonNls String BUNDLE = "messages.PhpBundle";

  private PhpBundle() {
  }

  public static @Nls @NotNull String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }

  public static @NotNull Supplier<@Nls String> messagePointer(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    // The lookup and formatting run on each get call with the params captured here, so a missing
    // key surfaces only then.
    return () -> message(key, params);
  }
}
