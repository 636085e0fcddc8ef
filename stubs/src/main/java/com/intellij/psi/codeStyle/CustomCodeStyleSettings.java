// Stand-in for the host's CustomCodeStyleSettings.
package com.intellij.psi.codeStyle;

import org.jetbrains.annotations.NotNull;

public abstract class CustomCodeStyleSettings {
  private final String myTagName;

  protected CustomCodeStyleSettings(@NotNull String tagName, @NotNull CodeStyleSettings container) {
    // Container ignored; the host keeps it.
    myTagName = tagName;
  }

  /** Equal when every public option holds the same value. */
  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && CommonCodeStyleSettings.sameOptions(this, o);
  }

  @Override
  public int hashCode() {
    return myTagName.hashCode();
  }
}
