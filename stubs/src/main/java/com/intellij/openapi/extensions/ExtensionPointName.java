// Stand-in for the host's ExtensionPointName: no extension point of the host is filled here, so the lists are empty.
package com.intellij.openapi.extensions;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public final class ExtensionPointName<T> {
  private final String myName;

  public ExtensionPointName(@NotNull String name) {
    myName = name;
  }

  public static <T> @NotNull ExtensionPointName<T> create(@NotNull String name) {
    return new ExtensionPointName<>(name);
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull List<T> getExtensionList() {
    return Collections.emptyList();
  }
}
