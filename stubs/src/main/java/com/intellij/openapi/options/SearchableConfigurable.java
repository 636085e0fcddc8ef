// Stand-in for the host's SearchableConfigurable.
package com.intellij.openapi.options;

import org.jetbrains.annotations.NotNull;

public interface SearchableConfigurable extends Configurable {
  @NotNull String getId();

  default Runnable enableSearch(String option) {
    return null;
  }
}
