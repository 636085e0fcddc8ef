// Stand-in for the host's PredefinedCodeStyle.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.extensions.ExtensionPointName;
import org.jetbrains.annotations.NotNull;

public abstract class PredefinedCodeStyle {
  public static final ExtensionPointName<PredefinedCodeStyle> EP_NAME = ExtensionPointName.create("com.intellij.predefinedCodeStyle");

  private final String myName;

  protected PredefinedCodeStyle(@NotNull String name) {
    myName = name;
  }

  public @NotNull String getName() {
    return myName;
  }
}
