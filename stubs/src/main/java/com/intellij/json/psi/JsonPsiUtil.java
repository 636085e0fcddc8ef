// Stand-in for the host's JsonPsiUtil.
package com.intellij.json.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public final class JsonPsiUtil {
  /** No JSON parser is loaded, so no property is added to a tree. */
  public static @NotNull PsiElement addProperty(@NotNull JsonObject jsonObject, @NotNull JsonProperty property, boolean first) {
    throw new UnsupportedOperationException("No JSON support is loaded");
  }
}
