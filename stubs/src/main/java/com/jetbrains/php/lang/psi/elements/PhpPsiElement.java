// Stand-in for the host's PhpPsiElement.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiElement;

public interface PhpPsiElement extends PsiElement {
  PhpPsiElement[] EMPTY_ARRAY = new PhpPsiElement[0];

  PhpPsiElement getFirstPsiChild();

  PhpPsiElement getNextPsiSibling();

  PhpPsiElement getPrevPsiSibling();
}
