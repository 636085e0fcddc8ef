// Stand-in for the host's CustomCodeStyleSettings.
package com.intellij.psi.codeStyle;

import org.jetbrains.annotations.NotNull;

public abstract class CustomCodeStyleSettings {
  private final String myTagName;
  private final CodeStyleSettings myContainer;

  protected CustomCodeStyleSettings(@NotNull String tagName, @NotNull CodeStyleSettings container) {
    myTagName = tagName;
    myContainer = container;
  }
}
