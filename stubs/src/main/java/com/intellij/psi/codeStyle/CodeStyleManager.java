// Stand-in for the host's CodeStyleManager: no formatter of a language is loaded here, so text is left as it is.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public class CodeStyleManager {
  private static final CodeStyleManager INSTANCE = new CodeStyleManager();

  public static @NotNull CodeStyleManager getInstance(@NotNull Project project) {
    CodeStyleManager service = project.getService(CodeStyleManager.class);
    return service != null ? service : INSTANCE;
  }

  public @NotNull com.intellij.psi.PsiElement reformat(@NotNull com.intellij.psi.PsiElement element) {
    return element;
  }

  public void reformatText(@NotNull PsiFile file, int startOffset, int endOffset) {
  }
}
