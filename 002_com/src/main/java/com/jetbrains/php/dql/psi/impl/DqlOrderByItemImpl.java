/*
 * Wraps one parsed DQL ORDER BY item node as a PSI element. Five nullable getters each look up a
 * direct child of one sort-key kind: function, result variable, scalar expression, simple
 * arithmetic or single-valued path. Callers check them to learn what the item sorts by. No state
 * is kept between calls.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlFunctionDeclaration;
import com.jetbrains.php.dql.psi.DqlOrderByItem;
import com.jetbrains.php.dql.psi.DqlResultVariable;
import com.jetbrains.php.dql.psi.DqlScalarExpression;
import com.jetbrains.php.dql.psi.DqlSimpleArithmeticExpression;
import com.jetbrains.php.dql.psi.DqlSingleValuedPathExpression;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlOrderByItemImpl extends ASTWrapperPsiElement implements DqlOrderByItem {
  public DqlOrderByItemImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitOrderByItem(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Routes a DqlVisitor to visitOrderByItem; other visitors go to the superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlFunctionDeclaration getFunctionDeclaration() {
    // Returns the first direct function-declaration child, or null; nested descendants are not
    // examined.
    return findChildByClass(DqlFunctionDeclaration.class);
  }

  @Override
  @Nullable
  public DqlResultVariable getResultVariable() {
    return findChildByClass(DqlResultVariable.class);
  }

  @Override
  @Nullable
  public DqlScalarExpression getScalarExpression() {
    // Each getter filters by its own class independently, so an item whose child matches several
    // of these types can yield non-null from more than one getter.
    return findChildByClass(DqlScalarExpression.class);
  }

  @Override
  @Nullable
  public DqlSimpleArithmeticExpression getSimpleArithmeticExpression() {
    return findChildByClass(DqlSimpleArithmeticExpression.class);
  }

  @Override
  @Nullable
  public DqlSingleValuedPathExpression getSingleValuedPathExpression() {
    // When none of the five classes matches a direct child, every getter returns null and the item
    // exposes no sort key through this interface.
    return findChildByClass(DqlSingleValuedPathExpression.class);
  }

}
