// Stand-in for the host's FunctionImpl: a PHP function element.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.psi.stubs.PhpNamedStub;
import org.jetbrains.annotations.NotNull;

public class FunctionImpl extends PhpNamedElementImpl<PhpNamedStub> implements com.jetbrains.php.lang.psi.elements.Function {
  public FunctionImpl(@NotNull ASTNode node) {
    super(node);
  }

  /** The parameters of its own parameter list. */
  @Override
  public com.jetbrains.php.lang.psi.elements.Parameter[] getParameters() {
    com.intellij.psi.PsiElement list = com.intellij.psi.util.PsiTreeUtil.getChildOfType(this, com.jetbrains.php.lang.psi.elements.ParameterList.class);
    return com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(list, com.jetbrains.php.lang.psi.elements.Parameter.class)
      .toArray(com.jetbrains.php.lang.psi.elements.Parameter.EMPTY_ARRAY);
  }
}
