/*
 * Gives Node.js UI texts from messages.NodeJSBundle through one private instance.
 */
package com.jetbrains.nodejs;

import com.intellij.DynamicBundle;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class NodeJSBundle extends DynamicBundle {
  public static final String BUNDLE = "messages.NodeJSBundle";
  private static final NodeJSBundle INSTANCE = new NodeJSBundle();

  private NodeJSBundle() {
    super(BUNDLE);
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }

  /**
   * Unlike message, this returns a supplier that resolves and formats the text only when get is
   * called, so a caller can hold it before the text is needed.
   */
  @NotNull
  public static Supplier<String> messagePointer(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    return INSTANCE.getLazyMessage(key, params);
  }
}
