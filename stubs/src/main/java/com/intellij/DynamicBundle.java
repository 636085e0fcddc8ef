// Stand-in for the host's DynamicBundle: messages from a properties bundle on the class path.
package com.intellij;

import org.jetbrains.annotations.NotNull;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.Supplier;

public class DynamicBundle {
  private final String myPathToBundle;

  protected DynamicBundle(@NotNull String pathToBundle) {
    myPathToBundle = pathToBundle;
  }

  public DynamicBundle(@NotNull Class<?> bundleClass, @NotNull String pathToBundle) {
    this(pathToBundle);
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
