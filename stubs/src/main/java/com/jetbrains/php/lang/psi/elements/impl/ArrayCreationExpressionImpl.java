// Stand-in for the host's ArrayCreationExpressionImpl.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.ArrayCreationExpression;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ArrayCreationExpressionImpl extends PhpExpressionImpl implements ArrayCreationExpression {
  public ArrayCreationExpressionImpl(@NotNull com.intellij.lang.ASTNode node) {
    super(node);
  }

  @Override
  public boolean isShortSyntax() {
    return getText().startsWith("[");
  }

  @Override
  public @NotNull Iterable<com.jetbrains.php.lang.psi.elements.ArrayHashElement> getHashElements() {
    return com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(this, com.jetbrains.php.lang.psi.elements.ArrayHashElement.class);
  }

  /** The elements of the array: its PHP children, in order. */
  public static @NotNull Iterable<PsiElement> children(@NotNull ArrayCreationExpression array) {
    List<PsiElement> result = new ArrayList<>();
    for (PhpPsiElement child = array.getFirstPsiChild(); child != null; child = child.getNextPsiSibling()) result.add(child);
    return result;
  }
}
