// Stand-in for the host's PredefinedCodeStyle: a named set of code style values for a language.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;

public abstract class PredefinedCodeStyle {
  public static final com.intellij.openapi.extensions.ExtensionPointName<PredefinedCodeStyle> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.predefinedCodeStyle", PredefinedCodeStyle.class);

  private final String myName;
  private final Language myLanguage;

  public PredefinedCodeStyle(@NotNull String name, @NotNull Language language) {
    myName = name;
    myLanguage = language;
  }

  public @NotNull String getName() {
    return myName;
  }

  public boolean isApplicableToLanguage(@NotNull Language language) {
    return language.is(myLanguage);
  }

  public abstract void apply(@NotNull CodeStyleSettings settings);
}
