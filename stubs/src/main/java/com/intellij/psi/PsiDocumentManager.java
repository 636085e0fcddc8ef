// Stand-in for the host's PsiDocumentManager: no documents are open, so none is found.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiDocumentManager {
  public static @NotNull PsiDocumentManager getInstance(@NotNull Project project) {
    return new PsiDocumentManager();
  }

  public @Nullable Document getDocument(@NotNull PsiFile file) {
    return null;
  }

  public void commitDocument(@NotNull Document document) {
  }
}
