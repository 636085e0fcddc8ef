// Stand-in for the PHP plug-in's ArrayHashElement: a key => value entry of an array literal.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.Nullable;

public interface ArrayHashElement extends PhpPsiElement {
  @Nullable PhpPsiElement getKey();

  @Nullable PhpPsiElement getValue();
}
