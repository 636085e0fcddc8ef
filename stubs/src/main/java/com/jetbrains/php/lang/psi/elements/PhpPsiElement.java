// Stand-in for the host's PhpPsiElement.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface PhpPsiElement extends PsiElement {
  PhpPsiElement[] EMPTY_ARRAY = new PhpPsiElement[0];

  default String getName() {
    return null;
  }

  PhpPsiElement getFirstPsiChild();

  PhpPsiElement getNextPsiSibling();

  PhpPsiElement getPrevPsiSibling();

  default <T extends PsiElement> T getParentOfType(Class<T> aClass) {
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(this, aClass);
  }
}
