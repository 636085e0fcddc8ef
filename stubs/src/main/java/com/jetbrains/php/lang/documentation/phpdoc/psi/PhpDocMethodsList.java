// Stand-in for the host's PhpDocMethodsList.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public interface PhpDocMethodsList extends com.intellij.psi.PsiElement {
  @NotNull PhpType getType();
}
