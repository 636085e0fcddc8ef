/*
 * PSI node for a parenthesized PHP expression, with two static helpers that peel nested
 * parentheses by following getArgument() down through directly nested ParenthesizedExpression
 * nodes until a child of another kind, or no child, is reached. unparenthesize never returns null
 * and falls back to the innermost parentheses node, while extract returns that child itself and
 * may return null.
 */
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.lang.psi.elements.ParenthesizedExpression;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParenthesizedExpressionImpl extends PhpExpressionImpl implements ParenthesizedExpression {

  public ParenthesizedExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PhpPsiElement getArgument() {
    return getFirstPsiChild();
  }

  /**
   * For ((($a))) the loop steps through two inner parentheses and returns $a; when the innermost
   * parentheses have no PSI child, that innermost ParenthesizedExpression is returned instead of
   * null.
   */
  @NotNull
  public static PhpPsiElement unparenthesize(@NotNull ParenthesizedExpression parenthesizedExpression) {
    ParenthesizedExpression curElement = parenthesizedExpression;
    PhpPsiElement curChild = curElement.getArgument();

    while (curChild != null && curChild instanceof ParenthesizedExpression) {
      curElement = (ParenthesizedExpression) curChild;
      curChild = curElement.getArgument();
    }

    if (curChild != null) {
      return curChild;
    }

    return curElement;
  }

  /**
   * Same walk as unparenthesize, but the caller gets null when the innermost parentheses hold no
   * PSI child.
   */
  @Nullable
  public static PhpPsiElement extract(@NotNull ParenthesizedExpression parenthesizedExpression) {
    ParenthesizedExpression curElement = parenthesizedExpression;
    PhpPsiElement curChild = curElement.getArgument();

    while (curChild != null && curChild instanceof ParenthesizedExpression) {
      curElement = (ParenthesizedExpression) curChild;
      curChild = curElement.getArgument();
    }

    return curChild;
  }

  @Override
  @Nullable
  public PhpPsiElement extract() {
    return extract(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that are not PhpElementVisitor fall back to the generic visitElement, so they still
    // see this node.
    if (visitor instanceof PhpElementVisitor) ((PhpElementVisitor)visitor).visitPhpParenthesizedExpression(this);
    else visitor.visitElement(this);
  }
}
