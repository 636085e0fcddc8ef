// Stand-in for the host's PhpBraceEnforcer: the PHP formatter is not loaded, so no braces are added.
package com.jetbrains.php.lang.psi.codeStyle;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public class PhpBraceEnforcer {
  public PhpBraceEnforcer(@NotNull CodeStyleSettings settings) {
  }

  public @NotNull PsiElement process(@NotNull PsiElement element) {
    return element;
  }

  public @NotNull TextRange processText(@NotNull PsiFile file, @NotNull TextRange range) {
    return range;
  }
}
