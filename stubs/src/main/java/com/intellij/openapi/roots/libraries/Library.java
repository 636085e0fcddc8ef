// Stand-in for the host's Library.
package com.intellij.openapi.roots.libraries;

import org.jetbrains.annotations.Nullable;

public interface Library {
  @Nullable String getName();
}
