// Stand-in for the host's NavigationItem.
package com.intellij.navigation;

import org.jetbrains.annotations.Nullable;

public interface NavigationItem {
  @Nullable String getName();

  @Nullable ItemPresentation getPresentation();
}
