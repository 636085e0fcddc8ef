/*
 * DQL visitor that walks the whole subtree by default, because visiting any DQL element visits
 * each of its children in turn.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.psi.PsiRecursiveVisitor;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlVisitor;

import org.jetbrains.annotations.NotNull;

public class DqlRecursiveVisitor extends DqlVisitor implements PsiRecursiveVisitor {
  @Override
  public void visitElement(@NotNull DqlElement element) {
    element.acceptChildren(this);
  }

}
