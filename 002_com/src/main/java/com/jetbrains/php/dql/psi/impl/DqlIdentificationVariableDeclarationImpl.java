/*
 * Wraps a declaration node made of one required range declaration, an optional index-by part and
 * any number of join bodies. The required child is fetched with a lookup that fails when the child
 * is absent, and the others with lookups that allow absence. Visitors that are DqlVisitor
 * instances are dispatched to visitIdentificationVariableDeclaration.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlIdentificationVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlIndexBy;
import com.jetbrains.php.dql.psi.DqlJoinBody;
import com.jetbrains.php.dql.psi.DqlRangeVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlIdentificationVariableDeclarationImpl extends ASTWrapperPsiElement implements DqlIdentificationVariableDeclaration {

  public DqlIdentificationVariableDeclarationImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitIdentificationVariableDeclaration(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlIndexBy getIndexBy() {
    return findChildByClass(DqlIndexBy.class);
  }

  @Override
  @NotNull
  public List<DqlJoinBody> getJoinBodyList() {
    // Collects only direct children, in tree order; with no joins the result is an empty list, not
    // null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlJoinBody.class);
  }

  @Override
  @NotNull
  public DqlRangeVariableDeclaration getRangeVariableDeclaration() {
    // findNotNullChildByClass fails instead of returning null, so this relies on the parser always
    // putting a range declaration under this node.
    return findNotNullChildByClass(DqlRangeVariableDeclaration.class);
  }

}
