// Stand-in for the host's PhpExpressionImpl: the type of an expression is not inferred here.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public class PhpExpressionImpl extends PhpPsiElementImpl implements PhpExpression {
  public PhpExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull PhpType getType() {
    return PhpType.EMPTY;
  }
}
