/*
 * Tests two intention features against small hand-built PSI. The first is when "split
 * comma-separated values" is offered on an array literal. The second is which import kind the
 * add-use quick fix chooses from the parent of a class reference. `array` builds a short-syntax
 * array tree with a chosen separator after each comma. `referenceIn` builds a proxy class
 * reference whose parent has a given element type. The proxy answers only `getParent` and
 * `getText`, so any other call made by the code under test throws and fails the test.
 */
package com.jetbrains.php.lang.intentions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.inspections.PhpAddUseQuickFix;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.ArrayCreationExpression;
import com.jetbrains.php.lang.psi.elements.ArrayHashElement;
import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.impl.PhpExpressionImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import com.jetbrains.php.lang.intentions.commaSeparated.PhpSplitCommaSeparatedValuesIntention;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpSplitAndImportTest {
  /**
   * A minimal array literal that always reports short syntax and no key-value entries.
   */
  static class Array extends PhpPsiElementImpl implements ArrayCreationExpression {
    Array(ASTNode node) {
      super(node);
    }

    @Override
    public boolean isShortSyntax() {
      return true;
    }

    @Override
    public Iterable<ArrayHashElement> getHashElements() {
      return List.of();
    }
  }

  /** An array literal of the values, with the separator after each comma. */
  static Array array(String separator, String... values) {
    // Only an opening bracket is added, so `array(" ", "1", "2")` gives the text `[1, 2` with no
    // closing bracket.
    CompositeElement node = new CompositeElement(new IElementType("ARRAY", PhpLanguage.INSTANCE));
    node.setPsi(new Array(node));
    node.addChild(new LeafPsiElement(PhpTokenTypes.chLBRACE, "["));
    for (int i = 0; i < values.length; i++) {
      // A comma and the separator go before every value except the first, so a single value yields
      // no comma at all.
      if (i > 0) {
        node.addChild(new LeafPsiElement(PhpTokenTypes.opCOMMA, ","));
        node.addChild(new PsiWhiteSpaceImpl(separator));
      }
      // Each value is a `NUMBER` composite holding an identifier leaf with the value's text.
      CompositeElement value = new CompositeElement(PhpElementTypes.NUMBER);
      value.setPsi(new PhpExpressionImpl(value));
      value.addChild(new LeafPsiElement(PhpTokenTypes.IDENTIFIER, values[i]));
      node.addChild(value);
    }
    return (Array)node.getPsi();
  }

  @Test
  void splitIsOfferedOnlyForSeveralValuesOnOneLine() {
    PhpSplitCommaSeparatedValuesIntention intention = new PhpSplitCommaSeparatedValuesIntention();
    // The intention is asked about the first value element, with null project and editor. With two
    // values on one line it is offered.
    assertTrue(intention.isAvailable(null, null, array(" ", "1", "2").getFirstPsiChild()));
    // A newline after the comma means the values already span lines, so no split is offered. The
    // next assertion shows one value is not enough either.
    assertFalse(intention.isAvailable(null, null, array("\n", "1", "2").getFirstPsiChild()));
    assertFalse(intention.isAvailable(null, null, array(" ", "1").getFirstPsiChild()));
    assertEquals("Split comma-separated values", intention.getText());
  }

  @Test
  void importOptionsFollowWhereTheClassIsNamed() {
    // An implements list allows only interfaces, while extends lists and `new` expressions take
    // classes. A plain statement allows both.
    assertEquals("IMPORT_INTERFACES", options(referenceIn(PhpElementTypes.IMPLEMENTS_LIST)));
    assertEquals("IMPORT_CLASSES", options(referenceIn(PhpElementTypes.EXTENDS_LIST)));
    assertEquals("IMPORT_CLASSES", options(referenceIn(PhpElementTypes.NEW_EXPRESSION)));
    assertEquals("IMPORT_BOTH", options(referenceIn(PhpElementTypes.STATEMENT)));
    // With a null project no import candidates are found for the name `Foo`.
    assertTrue(PhpAddUseQuickFix.getCandidates(null, referenceIn(PhpElementTypes.STATEMENT)).isEmpty());
  }

  private static String options(ClassReference reference) {
    Object options = PhpAddUseQuickFix.getImportOptions(reference);
    // The options object is compared through `toString`, which gives names such as
    // `IMPORT_CLASSES`.
    return options.toString();
  }

  private static ClassReference referenceIn(IElementType parentType) {
    CompositeElement parent = new CompositeElement(parentType);
    PsiElement parentPsi = parent.getPsi();
    // The proxy class reference answers `getParent` with the built parent and `getText` with
    // `Foo`. Every other method throws, naming the method that was called.
    return (ClassReference)Proxy.newProxyInstance(ClassReference.class.getClassLoader(), new Class<?>[]{ClassReference.class}, (proxy, method, args) ->
      switch (method.getName()) {
        case "getParent" -> parentPsi;
        case "getText" -> "Foo";
        default -> throw new UnsupportedOperationException(method.getName());
      });
  }
}
