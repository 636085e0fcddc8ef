// Stand-in for the host's UndoUtil: there is no undo history here.
package com.intellij.openapi.command.undo;

import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public final class UndoUtil {
  public static void markPsiFileForUndo(@NotNull PsiFile file) {
  }
}
