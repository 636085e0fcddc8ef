/*
 * Wraps a join body node whose children may include a join association declaration, a range
 * variable declaration and a conditional expression. All three getters are nullable and read the
 * children on each call.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlConditionalExpression;
import com.jetbrains.php.dql.psi.DqlJoinAssociationDeclaration;
import com.jetbrains.php.dql.psi.DqlJoinBody;
import com.jetbrains.php.dql.psi.DqlRangeVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlJoinBodyImpl extends ASTWrapperPsiElement implements DqlJoinBody {

  public DqlJoinBodyImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitJoinBody(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dql visitors reach visitJoinBody, and other visitors use the base handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlConditionalExpression getConditionalExpression() {
    // Returns null when the join body has no conditional expression child.
    return findChildByClass(DqlConditionalExpression.class);
  }

  @Override
  @Nullable
  public DqlJoinAssociationDeclaration getJoinAssociationDeclaration() {
    // Returns null when no association-declaration child exists; when one does, it supplies the
    // path, alias and index-by children.
    return findChildByClass(DqlJoinAssociationDeclaration.class);
  }

  @Override
  @Nullable
  public DqlRangeVariableDeclaration getRangeVariableDeclaration() {
    // This is looked up separately from the association declaration, so a caller should test both
    // getters for null.
    return findChildByClass(DqlRangeVariableDeclaration.class);
  }

}
