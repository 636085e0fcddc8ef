// Stand-in for the host's ProjectTemplate: an entry of the new project wizard.
package com.intellij.platform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProjectTemplate {
  @NotNull String getName();

  @Nullable String getDescription();
}
