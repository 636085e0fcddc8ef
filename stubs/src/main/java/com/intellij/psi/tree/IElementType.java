// Stand-in for the host's IElementType.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;

public class IElementType {
  private final String myDebugName;
  private final Language myLanguage;

  /**
   * No index or registry entry is made for the type, unlike the platform.
   */
  public IElementType(@NotNull String debugName, Language language) {
    myDebugName = debugName;
    myLanguage = language == null ? Language.ANY : language;
  }

  public @NotNull Language getLanguage() {
    return myLanguage;
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
