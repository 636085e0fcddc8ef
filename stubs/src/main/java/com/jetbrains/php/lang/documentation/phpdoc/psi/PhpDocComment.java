// Stand-in for the host's PhpDocComment.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import org.jetbrains.annotations.Nullable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocGroupTag;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import org.jetbrains.annotations.NotNull;

public interface PhpDocComment extends PhpDocPsiElement, PsiComment {
  PhpDocTag @NotNull [] getTagElementsByName(@NotNull String tagName);

  /** The comment's @group tags. */
  default PhpDocGroupTag @Nullable [] getGroupTags() {
    return java.util.Arrays.stream(getTagElementsByName("@group")).filter(PhpDocGroupTag.class::isInstance).toArray(PhpDocGroupTag[]::new);
  }

  /** The element the comment documents: the PHP element after it. */
  default @Nullable PsiElement getOwner() {
    return PhpPsiElementImpl.findNextPhpPsiElement(getNextSibling());
  }
}
