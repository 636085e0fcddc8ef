// Stand-in for the host's DynamicBundle: a message bundle loaded by the given class's loader.
package com.intellij;

import org.jetbrains.annotations.NotNull;

import java.util.ResourceBundle;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.function.Supplier;

public class DynamicBundle {
  public static @NotNull ResourceBundle getBundle(@NotNull String path, @NotNull Class<?> requestor) {
    return ResourceBundle.getBundle(path.replace('/', '.'), java.util.Locale.getDefault(), requestor.getClassLoader());
  }
  private final String myPathToBundle;

  /**
   * This stub ignores the bundle class and finds the bundle by its path alone; the platform loads
   * it through that class's loader.
   */
  public DynamicBundle(@NotNull Class<?> bundleClass, @NotNull String pathToBundle) {
    this(pathToBundle);
  }

  protected DynamicBundle(@NotNull String pathToBundle) {
    myPathToBundle = pathToBundle;
  }

  public @NotNull String getMessage(@NotNull String key, Object @NotNull ... params) {
    String value;
    try {
      value = ResourceBundle.getBundle(myPathToBundle, DynamicBundle.class.getModule()).getString(key);
    }
    catch (MissingResourceException e) {
      return "!" + key + "!";
    }
    return params.length == 0 ? value : MessageFormat.format(value, params);
  }

  public @NotNull Supplier<String> getLazyMessage(@NotNull String key, Object @NotNull ... params) {
    return () -> getMessage(key, params);
  }
}
