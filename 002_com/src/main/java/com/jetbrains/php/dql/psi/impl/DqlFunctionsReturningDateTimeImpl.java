/*
 * PSI wrapper for a function call whose result is a date or time. It gives access to the call's
 * arithmetic and string operands and, when present, to a custom date/time function child. Lookups
 * read the wrapped node's direct children on every call and keep no state.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlArithmeticPrimary;
import com.jetbrains.php.dql.psi.DqlCustomFunctionReturningDateTime;
import com.jetbrains.php.dql.psi.DqlFunctionsReturningDateTime;
import com.jetbrains.php.dql.psi.DqlStringPrimary;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlFunctionsReturningDateTimeImpl extends ASTWrapperPsiElement implements DqlFunctionsReturningDateTime {

  public DqlFunctionsReturningDateTimeImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitFunctionsReturningDateTime(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Routes a DqlVisitor to visitFunctionsReturningDateTime and any other visitor to the
    // superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlArithmeticPrimary> getArithmeticPrimaryList() {
    // Returns every direct arithmetic-primary child in source order. The result is an empty list,
    // not null, when the call has no such operand.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlArithmeticPrimary.class);
  }

  @Override
  @Nullable
  public DqlCustomFunctionReturningDateTime getCustomFunctionReturningDateTime() {
    // Null when no custom date/time function is a direct child of this node.
    return findChildByClass(DqlCustomFunctionReturningDateTime.class);
  }

  @Override
  @Nullable
  public DqlStringPrimary getStringPrimary() {
    // Only the first string-primary child is returned, even if several are present.
    return findChildByClass(DqlStringPrimary.class);
  }

}
