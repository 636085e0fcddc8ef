/*
 * Wraps a parsed DQL partial field set node as a PSI element and exposes its simple state fields
 * as a list. DqlVisitors reach it through visitPartialFieldSet.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlPartialFieldSet;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;
import com.jetbrains.php.dql.psi.DqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlPartialFieldSetImpl extends ASTWrapperPsiElement implements DqlPartialFieldSet {
  public DqlPartialFieldSetImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull DqlVisitor visitor) {
    visitor.visitPartialFieldSet(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // A DqlVisitor receives the typed visitPartialFieldSet call; any other visitor is handled by
    // the superclass.
    if (visitor instanceof DqlVisitor) accept((DqlVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<DqlSimpleStateField> getSimpleStateFieldList() {
    // Collects the direct simple-state-field children in source order on each call. With three
    // such fields the list has three entries, the first being the one written first. An empty set
    // gives an empty list, not null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, DqlSimpleStateField.class);
  }

}
