// Stand-in for the host's DynamicBundle: a message bundle loaded by the given class's loader.
package com.intellij;

import org.jetbrains.annotations.NotNull;

import java.util.ResourceBundle;

public class DynamicBundle {
  public static @NotNull ResourceBundle getBundle(@NotNull String path, @NotNull Class<?> requestor) {
    return ResourceBundle.getBundle(path.replace('/', '.'), java.util.Locale.getDefault(), requestor.getClassLoader());
  }
}
