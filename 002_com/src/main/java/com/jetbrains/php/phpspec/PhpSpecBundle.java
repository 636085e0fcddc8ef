/*
 * Resolves localized PhpSpec plugin strings from the messages.PhpSpecBundle resource bundle
 * through one shared DynamicBundle, where message formats the key at once and messagePointer
 * defers it.
 */
package com.jetbrains.php.phpspec;

import com.intellij.DynamicBundle;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class PhpSpecBundle {
  @NonNls private static final String BUNDLE = "messages.PhpSpecBundle";
  private static final DynamicBundle INSTANCE = new DynamicBundle(PhpSpecBundle.class, BUNDLE);

  private PhpSpecBundle() {
  }

  public static @NotNull @Nls String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {

    return INSTANCE.getMessage(key, params);
  }

  public static @NotNull Supplier<@Nls String> messagePointer(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key,
                                                              Object @NotNull ... params) {
    // The returned Supplier looks the text up only when get is called, so callers can hold it
    // before the text is needed.
    return INSTANCE.getLazyMessage(key, params);
  }
}
