// Stand-in for the host's FormattingModelProvider: a model of a file's blocks.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public final class FormattingModelProvider {
  public static @NotNull FormattingModel createFormattingModelForPsiFile(@NotNull PsiFile file, @NotNull Block rootBlock,
                                                                         @NotNull CodeStyleSettings settings) {
    // Only the root block is exposed; the host's model also edits the document.
    return () -> rootBlock;
  }
}
