// Stand-in for the host's OuterLanguageElementType.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;

public class OuterLanguageElementType extends IElementType {
  public OuterLanguageElementType(@NotNull String debugName, Language language) {
    super(debugName, language);
  }
}
