// Stand-in for the host's ReformatCodeProcessor: reformatting needs the host's formatter and editors, which are not here, so the file is left as it is.
package com.intellij.codeInsight.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.Nullable;

public class ReformatCodeProcessor {
  public ReformatCodeProcessor(Project project, @Nullable PsiFile file, @Nullable TextRange range, boolean processChangedTextOnly) {
  }

  public void run() {
  }
}
