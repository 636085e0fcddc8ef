// Stand-in for the host's FormattingDocumentModelImpl.
package com.intellij.psi.formatter;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FormattingDocumentModelImpl {
  public static @Nullable Document getDocumentToBeUsedFor(@NotNull PsiFile file) {
    return file.getProject() == null ? null : PsiDocumentManager.getInstance(file.getProject()).getDocument(file);
  }
}
