// Stand-in for the host's PhpCodeEditUtil.
package com.jetbrains.php.lang.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public final class PhpCodeEditUtil {
  public static @NotNull PsiElement replace(@NotNull PsiElement element, @NotNull PsiElement replacement) {
    return element.replace(replacement);
  }
}
