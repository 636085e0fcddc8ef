// Stand-in for the host's TemplateContextType: a named place where live templates apply.
package com.intellij.codeInsight.template;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TemplateContextType {
  /**
   * Drops id and name here, unlike the platform.
   */
  protected TemplateContextType(@NotNull String id, @NotNull String presentableName) {
  }

  public abstract boolean isInContext(@NotNull PsiFile file, int offset);

  public @Nullable SyntaxHighlighter createHighlighter() {
    return null;
  }
}
