// Stand-in for the host's PsiDocumentManager: no document is opened for a file here.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

  public static @NotNull PsiDocumentManager getInstance(@NotNull Project project) {
    PsiDocumentManager service = project.getService(PsiDocumentManager.class);
    return service != null ? service : INSTANCE;
  }

  public @Nullable Document getDocument(@NotNull PsiFile file) {
    return file.getViewProvider() != null ? file.getViewProvider().getDocument() : null;
  }

  public void commitDocument(@NotNull Document document) {
  }

  public void commitAllDocuments() {
  }

  public void doPostponedOperationsAndUnblockDocument(@NotNull Document document) {
  }
}
