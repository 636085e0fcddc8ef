/*
 * Tests `invertExpression` on binary expressions built by hand as bare AST trees, with no parser
 * involved. `operand` makes a single identifier node and `binary` joins two operands, whitespace
 * and an operator token. The minimal `Binary` class reads the operands and the operator straight
 * from that child order. The assertions show that logical operators follow De Morgan, comparisons
 * flip, and bitwise operators are negated as a whole.
 */
package com.jetbrains.php.lang.intentions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.elements.BinaryExpression;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.impl.PhpExpressionImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpSimplifyBooleanIntentionTest {
  /**
   * One shared element type, used for both the operand nodes and the binary nodes.
   */
  private static final IElementType EXPR = new IElementType("EXPR", PhpLanguage.INSTANCE);

  /**
   * A `BinaryExpression` that reads its parts purely by position among the node's children, so it
   * relies on the layout `binary` builds.
   */
  static class Binary extends PhpExpressionImpl implements BinaryExpression {
    Binary(ASTNode node) {
      super(node);
    }

    @Override
    public PsiElement getLeftOperand() {
      return getFirstPsiChild();
    }

    @Override
    public PsiElement getRightOperand() {
      // `getNextPsiSibling` steps over the whitespace and operator leaves to reach operand `b`.
      return getFirstPsiChild().getNextPsiSibling();
    }

    @Override
    public PsiElement getOperation() {
      // Raw child index 2 counts every node: operand `a` at 0, the space at 1, the operator at 2.
      // Changing the child list in `binary` would break this index.
      return getNode().getChildren(null)[2].getPsi();
    }

    @Override
    public IElementType getOperationType() {
      return getOperation().getNode().getElementType();
    }
  }

  static CompositeElement operand(String name) {
    // Each operand is a composite expression wrapping a single identifier leaf, so its text is
    // just the name.
    CompositeElement node = new CompositeElement(EXPR);
    node.setPsi(new PhpExpressionImpl(node));
    node.addChild(new LeafPsiElement(PhpTokenTypes.IDENTIFIER, name));
    return node;
  }

  static PhpExpression binary(IElementType op, String opText) {
    CompositeElement node = new CompositeElement(EXPR);
    node.setPsi(new Binary(node));
    // The order here is what `getLeftOperand`, `getRightOperand` and `getOperation` depend on.
    for (TreeElement child : new TreeElement[]{operand("a"), new LeafPsiElement(PhpTokenTypes.WHITE_SPACE, " "),
      new LeafPsiElement(op, opText), new LeafPsiElement(PhpTokenTypes.WHITE_SPACE, " "), operand("b")}) {
      node.addChild(child);
    }
    return (PhpExpression)node.getPsi();
  }

  @Test
  void logicalOperatorsFollowDeMorganButBitwiseOnesAreNegatedWhole() {
    assertEquals("!(a) || !(b)", PhpSimplifyBooleanIntention.invertExpression(binary(PhpTokenTypes.opAND, "&&"), 0));
    // With a second argument of 2 the result comes back wrapped in parentheses, and with 0 it does
    // not, as the first two assertions show. A word operator keeps word form, so `or` becomes
    // `and`.
    assertEquals("(!(a) and !(b))", PhpSimplifyBooleanIntention.invertExpression(binary(PhpTokenTypes.opLIT_OR, "or"), 2));
    // A comparison is replaced by its opposite with no spacing added, so `>` becomes `<=`.
    assertEquals("a<=b", PhpSimplifyBooleanIntention.invertExpression(binary(PhpTokenTypes.opGREATER, ">"), 0));
    // !(1 & 2) is true while !1 | !2 is 0, so a bitwise operation keeps its parentheses
    assertEquals("!(a & b)", PhpSimplifyBooleanIntention.invertExpression(binary(PhpTokenTypes.opBIT_AND, "&"), 0));
    assertEquals("!(a | b)", PhpSimplifyBooleanIntention.invertExpression(binary(PhpTokenTypes.opBIT_OR, "|"), 0));
  }
}
