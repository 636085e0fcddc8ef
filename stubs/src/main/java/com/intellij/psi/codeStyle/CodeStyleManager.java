// Stand-in for the host's CodeStyleManager: no formatter is loaded, so elements stay as they are.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public class CodeStyleManager {
  public static @NotNull CodeStyleManager getInstance(@NotNull Project project) {
    return new CodeStyleManager();
  }

  public @NotNull PsiElement reformat(@NotNull PsiElement element) {
    return element;
  }
}
