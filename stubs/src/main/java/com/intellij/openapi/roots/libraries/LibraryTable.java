// Stand-in for the host's LibraryTable: the stand-in keeps no libraries.
package com.intellij.openapi.roots.libraries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LibraryTable {
  public @Nullable Library getLibraryByName(@NotNull String name) {
    return null;
  }

  public void removeLibrary(@NotNull Library library) {
  }
}
