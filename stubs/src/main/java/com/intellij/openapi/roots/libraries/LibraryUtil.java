// Stand-in for the host's LibraryUtil: a module without a module file has no libraries.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LibraryUtil {
  public static @Nullable Library findLibrary(@NotNull Module module, @NotNull String name) {
    return null;
  }
}
