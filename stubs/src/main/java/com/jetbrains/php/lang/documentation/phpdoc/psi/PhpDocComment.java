// Stand-in for the host's PhpDocComment.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.intellij.psi.PsiComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import org.jetbrains.annotations.NotNull;

public interface PhpDocComment extends PhpDocPsiElement, PsiComment {
  PhpDocTag @NotNull [] getTagElementsByName(@NotNull String tagName);
}
