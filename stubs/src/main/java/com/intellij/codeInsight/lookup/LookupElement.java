// Stand-in for the host's LookupElement.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

public abstract class LookupElement {
  public abstract @NotNull String getLookupString();

  public @NotNull Object getObject() {
    return this;
  }

  @Override
  public String toString() {
    return getLookupString();
  }
}
