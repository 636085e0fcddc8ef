/*
 * Builds PhpDocTypeImpl nodes straight from tokens, with no parser, and checks how type text,
 * names and the special type forms are read.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocTokenTypes;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpDocTypeImplTest {
  /**
   * An element type used only to host the composite node below.
   */
  private static final IElementType DOC_TYPE = new IElementType("DOC_TYPE", PhpLanguage.INSTANCE);

  /** A PhpDoc type of the given tokens: identifiers, and text for the rest. */
  static PhpDocTypeImpl type(String... tokens) {
    CompositeElement node = new CompositeElement(DOC_TYPE);
    node.setPsi(new PhpDocTypeImpl(node));
    for (String token : tokens) {
      // The first character decides the token type, so " ", "[]", "?" and "'a'" become DOC_TEXT;
      // an empty token would make charAt throw.
      node.addChild(new LeafPsiElement(Character.isLetter(token.charAt(0)) ? PhpDocTokenTypes.DOC_IDENTIFIER : PhpDocTokenTypes.DOC_TEXT, token));
    }
    return (PhpDocTypeImpl)node.getPsi();
  }

  @Test
  void namedTypesAreReadWithTheirArrayDepth() {
    // Each "[]" after the name adds one array level: two give "\\Foo[][]".
    assertEquals(PhpType.from("\\int[]"), type("int", "[]").getType());
    assertEquals(PhpType.from("\\Foo[][]"), type("Foo", "[]", "[]").getType());
    // The name leaves out the array brackets.
    assertEquals("int", type("int", "[]").getName());
    assertEquals("\\int", type("int").getFQN());
    // A quoted literal is typed as string.
    assertEquals(PhpType.STRING, PhpDocTypeImpl.getLocalType(type("'a'")));
  }

  @Test
  void shapesOfTypeText() {
    // A conditional needs the "is" form with its spaces; "T?a" without "is" does not count.
    assertTrue(PhpDocTypeImpl.isConditionalType(type("T", " ", "is", " ", "int", " ", "?", " ", "a", " ", ":", " ", "b").getNode()));
    assertFalse(PhpDocTypeImpl.isConditionalType(type("T", "?", "a").getNode()));
    // A conditional type has no name node.
    assertNull(type("T", " ", "is", " ", "int", " ", "?", " ", "a", " ", ":", " ", "b").getNameNode());
    assertTrue(PhpDocTypeImpl.isNegationType("!null"));
    // Only the exact "class-string" prefix counts, so "class-strings" is rejected.
    assertTrue(PhpDocTypeImpl.isClassStringType("class-string<T>") && !PhpDocTypeImpl.isClassStringType("class-strings"));
    assertTrue(PhpDocTypeImpl.isFloatArrayShapeType("1.5") && !PhpDocTypeImpl.isFloatArrayShapeType("key"));
  }
}
