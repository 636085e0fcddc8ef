/*
 * Tests `PhpPsiUtil` helpers on small PSI trees assembled directly from composite and leaf nodes.
 * `node` pairs a composite of a given element type with a PSI wrapper made by the supplied
 * constructor and appends the given children. `leaf` makes token leaves. The tests cover stripping
 * parentheses, reading literal text, child and sibling lookups by type or class, and how far a
 * parent search climbs. Each test builds its own tree, so no state is shared between tests.
 */
package com.jetbrains.php.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.impl.ParenthesizedExpressionImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpExpressionImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpPsiUtilTest {
  /**
   * Local element types for parenthesized nodes and a plain grouping node, separate from the PHP
   * parser's own types.
   */
  private static final IElementType PARENS = new IElementType("PARENS", PhpLanguage.INSTANCE);
  private static final IElementType GROUP = new IElementType("GROUP", PhpLanguage.INSTANCE);

  static CompositeElement node(IElementType type, java.util.function.Function<CompositeElement, PsiElement> psi, TreeElement... children) {
    CompositeElement node = new CompositeElement(type);
    node.setPsi(psi.apply(node));
    // Children are appended with `rawAddChildren`, the low-level tree append, in the order given.
    for (TreeElement child : children) node.rawAddChildren(child);
    return node;
  }

  static LeafPsiElement leaf(IElementType type, String text) {
    return new LeafPsiElement(type, text);
  }

  @Test
  void unparenthesizeStripsEveryLayer() {
    // The literal uses an underscore digit separator so the test can see that `getLiteralText`
    // drops it.
    CompositeElement number = node(PhpElementTypes.NUMBER, PhpExpressionImpl::new, leaf(PhpTokenTypes.IDENTIFIER, "1_000"));
    // Both bracket leaves use the same token type. The tests only need leaves surrounding the
    // inner node.
    CompositeElement inner = node(PARENS, ParenthesizedExpressionImpl::new, leaf(PhpTokenTypes.chLBRACE, "("), number, leaf(PhpTokenTypes.chLBRACE, ")"));
    CompositeElement outer = node(PARENS, ParenthesizedExpressionImpl::new, leaf(PhpTokenTypes.chLBRACE, "("), inner, leaf(PhpTokenTypes.chLBRACE, ")"));

    // `unparenthesize` removes every layer, reaching the number through two parentheses.
    // `getArgument` on the next line removes only one layer. An element with no parentheses comes
    // back as itself.
    assertSame(number.getPsi(), PhpPsiUtil.unparenthesize(outer.getPsi()));
    assertSame(inner.getPsi(), ((ParenthesizedExpressionImpl)outer.getPsi()).getArgument());
    assertSame(number.getPsi(), PhpPsiUtil.unparenthesize(number.getPsi()));
    assertEquals("1000", PhpPsiUtil.getLiteralText(number.getPsi()));
    // On a parenthesized node the literal text is the raw text, parentheses and underscore
    // included. Only the bare number gets `1000`.
    assertEquals("((1_000))", PhpPsiUtil.getLiteralText(outer.getPsi()));
  }

  @Test
  void childrenAndSiblingRules() {
    LeafPsiElement dots = leaf(PhpTokenTypes.opVARIADIC, "...");
    CompositeElement arg = node(PhpElementTypes.NUMBER, PhpExpressionImpl::new, leaf(PhpTokenTypes.IDENTIFIER, "1"));
    PsiWhiteSpaceImpl space = new PsiWhiteSpaceImpl(" ");
    CompositeElement second = node(PhpElementTypes.NUMBER, PhpExpressionImpl::new, leaf(PhpTokenTypes.IDENTIFIER, "2"));
    // Children in order: the `...` leaf, argument `1`, a space, argument `2`.
    CompositeElement group = node(GROUP, PhpPsiElementImpl::new, dots, arg, space, second);

    // Only the argument directly after the `...` token counts as unpacked.
    assertTrue(PhpPsiUtil.isArgumentUnpacking(arg.getPsi()));
    assertFalse(PhpPsiUtil.isArgumentUnpacking(second.getPsi()));
    // leaves are left out of getChildren, but counted by getChildrenOfType
    assertEquals(2, PhpPsiUtil.getChildren(group.getPsi(), e -> true).size());
    assertEquals(1, PhpPsiUtil.getChildrenOfType(group.getPsi(), PhpTokenTypes.opVARIADIC).size());
    // Passing `true` makes the backwards sibling step skip the whitespace leaf, landing on the
    // first argument.
    assertSame(arg.getPsi(), PhpPsiUtil.getPrevSiblingIgnoreWhitespace(second.getPsi(), true));
    // The index counts only children of the given class, so index 1 is the second number. A
    // negative index gives null.
    assertSame(second.getPsi(), PhpPsiUtil.getNthChildOfClass(group.getPsi(), 1, PhpPsiElement.class));
    assertNull(PhpPsiUtil.getNthChildOfClass(group.getPsi(), -1, PhpPsiElement.class));
    assertSame(dots, PhpPsiUtil.getChildOfType(group.getPsi(), PhpTokenTypes.opVARIADIC));
    // With `dots` as the starting point the search begins after it, and no later `...` exists, so
    // null.
    assertNull(PhpPsiUtil.getChildOfType(group.getPsi(), PhpTokenTypes.opVARIADIC, dots));
    // Both ends are excluded, leaving only the first argument between the `...` leaf and the
    // second number.
    assertArrayEquals(new PhpPsiElement[]{(PhpPsiElement)arg.getPsi()}, PhpPsiUtil.getPhpPsiElementsInRange(dots, second.getPsi()));
    assertTrue(PhpPsiUtil.areElementsEquivalent(arg.getPsi(), arg.getPsi()));
    assertFalse(PhpPsiUtil.areElementsEquivalent(arg.getPsi(), second.getPsi()));
  }

  @Test
  void parentSearchStopsAtStatementForExpressions() {
    CompositeElement number = node(PhpElementTypes.NUMBER, PhpExpressionImpl::new, leaf(PhpTokenTypes.IDENTIFIER, "1"));
    // Tree: a parentheses node above a statement, which holds the number. The parentheses node is
    // created only to sit above the statement.
    CompositeElement statement = node(PhpElementTypes.STATEMENT, StatementImpl::new, number);
    node(PARENS, ParenthesizedExpressionImpl::new, statement);

    // The climb from an expression stops at the enclosing statement, so the parentheses above it
    // are never reached.
    assertNull(PhpPsiUtil.getParentOfClass(number.getPsi(), ParenthesizedExpressionImpl.class));
    assertSame(statement.getPsi(), PhpPsiUtil.getParentOfClass(number.getPsi(), com.jetbrains.php.lang.psi.elements.Statement.class));
    // With `false` the starting element itself is checked first, so the number matches its own
    // class.
    assertSame(number.getPsi(), PhpPsiUtil.getParentOfClass(number.getPsi(), false, PhpExpressionImpl.class));
  }

  /**
   * A bare statement PSI, enough for `getParentOfClass` to recognise the statement boundary.
   */
  static class StatementImpl extends PhpPsiElementImpl implements com.jetbrains.php.lang.psi.elements.Statement {
    StatementImpl(com.intellij.lang.ASTNode node) {
      super(node);
    }
  }
}
