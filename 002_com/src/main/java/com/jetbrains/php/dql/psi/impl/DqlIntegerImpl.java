/*
 * Wraps an integer literal node and exposes its number token as a raw PsiElement rather than a
 * parsed numeric value.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlInteger;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlIntegerImpl extends ASTWrapperPsiElement implements DqlInteger {

  public DqlIntegerImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitInteger(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dql visitors reach visitInteger, and all other visitors take the base path.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public PsiElement getNumber() {
    // Matches by the DQL_NUMBER element type rather than by PSI class, and fails if that child is
    // missing.
    return findNotNullChildByType(DqlTypes.DQL_NUMBER);
  }

}
