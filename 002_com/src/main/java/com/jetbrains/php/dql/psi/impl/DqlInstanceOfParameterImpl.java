/*
 * Wraps one instance-of parameter node, which may hold an abstract schema name child or an input
 * parameter child. Both are looked up from the AST on each call.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlInputParameter;
import com.jetbrains.php.dql.psi.DqlInstanceOfParameter;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlInstanceOfParameterImpl extends ASTWrapperPsiElement implements DqlInstanceOfParameter {

  public DqlInstanceOfParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitInstanceOfParameter(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Dql visitors reach visitInstanceOfParameter, and other visitors get the base handling.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public DqlAbstractSchemaName getAbstractSchemaName() {
    // Returns null when no schema-name child exists, and getInputParameter can likewise be null,
    // so callers must test each result.
    return findChildByClass(DqlAbstractSchemaName.class);
  }

  @Override
  @Nullable
  public DqlInputParameter getInputParameter() {
    return findChildByClass(DqlInputParameter.class);
  }

}
