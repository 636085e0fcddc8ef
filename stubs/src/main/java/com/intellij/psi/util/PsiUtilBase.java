// Stand-in for the host's PsiUtilBase: no editor here shows a PSI file.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.Nullable;

public final class PsiUtilBase {
  public static @Nullable PsiFile getPsiFileInEditor(Editor editor, Project project) {
    return null;
  }
}
