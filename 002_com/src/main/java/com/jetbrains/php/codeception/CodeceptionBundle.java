/*
 * Resolves localized texts for the Codeception support from the "messages.CodeceptionBundle"
 * resource bundle through one shared DynamicBundle, either right away or as a supplier that defers
 * the lookup.
 */
package com.jetbrains.php.codeception;

import com.intellij.DynamicBundle;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class CodeceptionBundle {
  @NonNls private static final String BUNDLE = "messages.CodeceptionBundle";
  private static final DynamicBundle INSTANCE = new DynamicBundle(CodeceptionBundle.class, BUNDLE);

  private CodeceptionBundle() {
  }

  /**
   * Looks up the text for key and substitutes params at the time of the call.
   */
  public static @NotNull @Nls String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }

  @SuppressWarnings({"UnusedDeclaration", "SpellCheckingInspection"})
  public static @NotNull Supplier<@Nls String> messagePointer(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key,
                                                    Object @NotNull ... params) {
    // The returned supplier does the lookup only when get() is called, not when the supplier is
    // created.
    return INSTANCE.getLazyMessage(key, params);
  }
}
