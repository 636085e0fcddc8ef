// Stand-in for the host's PhpCodeUtil: no editors open here, so a related file is not shown.
package com.jetbrains.php.lang;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public final class PhpCodeUtil {
  public static void openRelatedFile(@NotNull Project project, @NotNull PsiFile file) {
  }
}
