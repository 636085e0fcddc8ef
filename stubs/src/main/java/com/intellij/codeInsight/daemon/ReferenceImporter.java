// Stand-in for the host's ReferenceImporter.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public interface ReferenceImporter {
  boolean autoImportReferenceAtCursor(@NotNull Editor editor, @NotNull PsiFile file);
}
